/*
 * Holder of views that are already inflated, filled once through the constructor and never looked
 * up again; every field is final and points at a view the caller passed in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The second replacement form: photos of the ware, its name and description, the planned
 * quantity, the scan of the new ware and the comment.
 */
public final class FragmentDarkstoreChange2Binding {
    public final View root;
    public final ViewPager2 viewPager;
    public final Button addButton;
    /**
     * Both inputs are TextInputEditTextWMS, so they bring its Enter, scanner and error handling.
     */
    public final TextInputEditTextWMS commentEditText;
    public final TextInputEditTextWMS goodEditText;
    public final TabLayout tabLayout;
    /**
     * Typed only as View, so code that needs a Toolbar has to cast it or search inside it.
     */
    public final View toolbar;
    public final TextView goodNameText;
    public final TextView goodDescriptionText;
    public final TextView qtyPlanText;
    public final TextView qtyFactText;

    public FragmentDarkstoreChange2Binding(View root, ViewPager2 viewPager, Button addButton, TextInputEditTextWMS commentEditText,
                                           TextInputEditTextWMS goodEditText, TabLayout tabLayout, View toolbar, TextView goodNameText,
                                           TextView goodDescriptionText, TextView qtyPlanText, TextView qtyFactText) {
        this.root = root;
        this.viewPager = viewPager;
        this.addButton = addButton;
        this.commentEditText = commentEditText;
        this.goodEditText = goodEditText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.goodNameText = goodNameText;
        this.goodDescriptionText = goodDescriptionText;
        this.qtyPlanText = qtyPlanText;
        this.qtyFactText = qtyFactText;
    }
}
