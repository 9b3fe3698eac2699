/*
 * Finishes an AlertDialog's setup once it is shown, for one of five cases chosen by kind. The
 * cases serve a BatchPropertyController, a PackingPresenter, a FormPresenter and two uses of
 * WmsController. target is the owner that receives the new ClickHandler, and extra is the callback
 * passed along with it. The work waits for onShow because the dialog's buttons exist only once it
 * is displayed. Every case puts a ClickHandler on the positive button, and its kind number ties
 * the handler to that owner's action.
 */
package app.adapters;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.presenters.PackingPresenter;
import app.picker.FormPresenter;
import app.picker.ResultHandler;
import app.picker.StockPickerDialog;
import app.ui.unit.UnitCallback;
import app.wms.view.WmsController;

import com.norlanix.OperationCallbacks;
import com.norlanix.UserInfo;
import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Values 0 to 3 select a case; any other value falls into the WmsController case with a
     * UserInfo model.
     */
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;

    public DialogShowListener(Object target, AlertDialog dialog, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                BatchPropertyController batchPropertyController = (BatchPropertyController) this.target;
                // getClass only makes a null target fail at once with NullPointerException.
                batchPropertyController.getClass();
                AlertDialog alertDialog = this.dialog;
                // -1 is DialogInterface.BUTTON_POSITIVE; the controller keeps a reference to the
                // button.
                batchPropertyController.confirmButton = alertDialog.getButton(-1);
                int i = 1;
                // Making the button focusable in touch mode lets requestFocus move focus to it on
                // a touch screen as well.
                batchPropertyController.confirmButton.setFocusable(true);
                batchPropertyController.confirmButton.setFocusableInTouchMode(true);
                batchPropertyController.confirmButton.setOnClickListener(new ClickHandler(batchPropertyController, i, (ProductListener) this.extra));
                // With manual entry allowed, focus goes to the next empty field; otherwise it goes
                // to the confirm button and the keyboard is hidden.
                if (batchPropertyController.isSearchEnabled) {
                    batchPropertyController.focusNextEmptyField(false);
                    return;
                }
                batchPropertyController.confirmButton.requestFocus();
                batchPropertyController.dialog.hideKeyboardIfFocused();
                return;
            case 1:
                PackingPresenter formDialogPresenter = (PackingPresenter) this.target;
                formDialogPresenter.getClass();
                this.dialog.getButton(-1).setOnClickListener(new ClickHandler(formDialogPresenter, 3, (ResultHandler) this.extra));
                return;
            case 2:
                WmsController wmsController = (WmsController) this.target;
                wmsController.getClass();
                this.dialog.getButton(-1).setOnClickListener(new ClickHandler(wmsController, 6, (UnitCallback) this.extra));
                return;
            case 3:
                FormPresenter formPresenter = (FormPresenter) this.target;
                formPresenter.getClass();
                AlertDialog pickerDialog = this.dialog;
                Window window = pickerDialog.getWindow();
                if (window == null) {
                    // Without a window, 600 is used and the pager becomes 300 pixels tall; a decor
                    // view 1800 pixels tall gives 900.
                    i = 600;
                } else {
                    i = window.getDecorView().getHeight();
                }
                int i2 = i / 2;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                ViewGroup.LayoutParams layoutParams = ((ViewPager2) stockPickerDialog.binding.pager).getLayoutParams();
                layoutParams.height = i2;
                ((ViewPager2) stockPickerDialog.binding.pager).setLayoutParams(layoutParams);
                pickerDialog.getButton(-1).setOnClickListener(new ClickHandler(formPresenter, 7, (OperationCallbacks) this.extra));
                // -2 is BUTTON_NEGATIVE; its handler receives the dialog itself.
                pickerDialog.getButton(-2).setOnClickListener(new ClickHandler(formPresenter, 8, pickerDialog));
                return;
            default:
                WmsController userController = (WmsController) this.target;
                userController.getClass();
                Button button = this.dialog.getButton(-1);
                // The button is stored in the controller's extra field and read back from there
                // below.
                userController.extra = button;
                button.setFocusable(true);
                ((Button) userController.extra).setFocusableInTouchMode(true);
                // Focus moves to the button only when the model already has a user UID; an empty
                // UID leaves focus where it is.
                if (!((UserInfo) userController.model).getUserUID().isEmpty()) {
                    ((Button) userController.extra).requestFocus();
                }
                ((Button) userController.extra).setOnClickListener(new ClickHandler(userController, 9, (Runnable) this.extra));
                return;
        }
    }
}
