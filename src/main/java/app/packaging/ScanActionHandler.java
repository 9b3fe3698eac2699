/*
 * Routes a scanned barcode on the packaging screen by switchingField: 1 matches it against the
 * task's portion container barcodes and shows that portion or a message, while any other value
 * asks the API service for ware data. Both flows clear their input field and hide the keyboard.
 * The object also serves as toolbar menu listener and as a message sink shown through the
 * activity.
 */
package app.packaging;


import androidx.appcompat.widget.Toolbar;
import com.norlanix.CardBinding;
import app.dynamite.ModuleLoader;

import app.ui2.ResultListener;

import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlanix.App;
import com.norlanix.WareBarcodes;
import com.norlanix.TaskData2;
import com.norlanix.PortionTask2;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;


import app.dialogs.MessageSink;

import app.tasks2.DialogClickHandler;

public final class ScanActionHandler implements Toolbar.OnMenuItemClickListener, ResultListener, MessageSink {
    /**
     * Only 1 is tested; every other value, such as the 3 used below, selects the API lookup
     * branch.
     */
    public final int switchingField;
    public final PackagingSynetorActivity src;

    public ScanActionHandler(PackagingSynetorActivity activity, int switchingField) {
        this.switchingField = switchingField;
        this.src = activity;
    }

    @Override
    public void show2(String message) {
        PackagingSynetorActivity pdact = src;
        pdact.getClass();
        androidx.activity.result.c.showInfoDialog(message, pdact);
    }

    @Override
    public void onResult(String code, boolean success) {
        switch (switchingField) {
            case 1:
                PackagingSynetorActivity pdact = src;
                Refresher p = pdact.controller;
                p.getClass();
                // Reset before searching so a scan with no matching container never leaves the
                // previous portion selected.
                p.currentPortion = new PortionTask2();

                for (PortionTask2 portionTask : ((TaskData2) p.taskData).portionTask) {
                    // First match wins: with portions whose barcodes are A, B, B, scanning B
                    // selects the second portion.
                    if (portionTask.containerBarcode.equals(code)) {
                        p.currentPortion = portionTask;
                        break;
                    }
                }
                PortionTask2 portion = (PortionTask2) p.currentPortion;
                PackagingSynetorActivity activity = (PackagingSynetorActivity) p.view;
                // A null uid gets one message, an unpassed portion shows its items, and an already
                // passed portion gets another message.
                if (portion.uidPortionTask != null) {
                    if (!portion.packagingPassed) {
                        activity.showPortion(p.getPortionItems(), true);
                    } else {
                        activity.showFormattedMessage(2131886376);
                    }
                } else {
                    activity.showFormattedMessage(2131886377);
                }

                ((TextInputEditTextWMS) pdact.binding.contentView).setText("");
                // Hiding the keyboard needs a window token, so it is skipped when no view holds
                // focus.
                View currentFocus = pdact.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) pdact.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    break;
                }
                break;
            default:
                PackagingSynetorActivity pdact2 = src;
                Refresher p2 = pdact2.controller;
                p2.getClass();
                // Results of the ware lookup go to a ScanResultHandler on the same presenter.
                ScanResultHandler resultHandler = new ScanResultHandler(p2);
                PackagingSynetorActivity activity2 = (PackagingSynetorActivity) p2.view;
                Objects.requireNonNull(activity2);
                // Its switchingField of 3 is not 1, so an onResult on it runs this default branch.
                ScanActionHandler actionHandler = new ScanActionHandler(activity2, 3);
                ((ModuleLoader) p2.loader).getClass();
                App.getApiService().getWareDataByBarcode(new WareBarcodes(code))
                        .enqueue(new CardBinding(resultHandler, 9, actionHandler));
                ((TextInputEditTextWMS) activity2.binding.containerView).setText("");
                View currentFocus2 = pdact2.getCurrentFocus();
                if (currentFocus2 != null) {
                    ((InputMethodManager) pdact2.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    break;
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = PackagingSynetorActivity.STATE;
        PackagingSynetorActivity pdact = src;
        boolean result = false;
        pdact.getClass();
        int id = menuItem.getItemId();
        // Either of these two item ids opens the same confirmation dialog; other ids return false,
        // leaving the click unhandled by this listener.
        if (id == 2131296321 || id == 2131297264) {
            androidx.activity.result.c.showConfirmDialog(2131886388, new DialogClickHandler(7, pdact), pdact);
            result = true;
        }
        return result;
    }
}
