/*
 * Holder of the dialog's views in which several fields are aliases: the constructor takes one view
 * and stores it under two or three names. Code using any of those names reaches the same object,
 * so a listener, text or state set through one shows through the others. Some fields are typed as
 * View or Object although the constructor receives narrower types, so callers cast when they need
 * more.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The stock picker dialog: the ware header, its kind and subkind, shelf life, barcodes or packed
 * items, photos, and the buttons that act on them.
 */
public final class StockPickerBinding {
    public final View root;
    public final View cameraButton, photoButton;
    public final Object summaryCard;
    public final Object cardBlock;
    public final TextInputEditTextWMS barcodeInput, shelfLifeInput;
    public final View pickButton;
    public final View addButton, primaryButton;
    public final View deleteButton, removeButton, secondaryButton;
    public final View progressLayout;
    public final View progressBar;
    public final View barcodeList;
    public final View itemsList;
    public final CompoundButton mainUnitSwitch, noBarcodeCheckBox;
    public final View tabLayout;
    public final TextView firstText, kindText;
    public final TextView secondText, subkindText;
    public final View leftButton;
    public final View rightButton;
    public final Object headerGroup;
    public final View pager, photoPager;

    public StockPickerBinding(ConstraintLayout root, Button cameraButton, Object summaryCard, Object cardBlock, TextInputEditTextWMS shelfLifeInput,
                              ImageButton pickButton, ImageButton addButton, ImageButton deleteButton, FrameLayout progressLayout, ProgressBar progressBar,
                              RecyclerView barcodeList, RecyclerView itemsList, SwitchMaterial mainUnitSwitch, TabLayout tabLayout, TextView kindText,
                              TextView subkindText, TextView leftButton, TextView rightButton, Object headerGroup, ViewPager2 pager) {
        this.root = root;
        // cameraButton and photoButton are one Button.
        this.cameraButton = this.photoButton = cameraButton;
        this.summaryCard = summaryCard;
        this.cardBlock = cardBlock;
        // The shelf life input also serves as barcodeInput, so setting an Enter listener through
        // one replaces the listener set through the other.
        this.barcodeInput = this.shelfLifeInput = shelfLifeInput;
        this.pickButton = pickButton;
        this.addButton = this.primaryButton = addButton;
        // Three names for one button: enabling or hiding deleteButton does the same to
        // removeButton and secondaryButton.
        this.deleteButton = this.removeButton = this.secondaryButton = deleteButton;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.barcodeList = barcodeList;
        this.itemsList = itemsList;
        // mainUnitSwitch and noBarcodeCheckBox are the same switch, so checking one checks the
        // other.
        this.mainUnitSwitch = this.noBarcodeCheckBox = mainUnitSwitch;
        this.tabLayout = tabLayout;
        // firstText and secondText are the kind and subkind texts, not further views.
        this.firstText = this.kindText = kindText;
        this.secondText = this.subkindText = subkindText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.headerGroup = headerGroup;
        // pager and photoPager are one ViewPager2, sharing one adapter and one current page.
        this.pager = this.photoPager = pager;
    }
}
