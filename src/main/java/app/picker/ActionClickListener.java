/*
 * Turns clicks on the stock picker dialog's controls into presenter actions, choosing the
 * behaviour from an action code fixed when the listener is built. StockPickerDialog.onCreateDialog
 * attaches one instance per control, with codes 0 to 7. Each branch reaches the FormPresenter
 * through owner.presenter, and most reach the dialog back through presenter.view. The camera
 * branch stores the target Uri in presenter.photoUri before starting the capture with request code
 * 301, and StockPickerDialog.onActivityResult reads that Uri when the result arrives. The delete
 * branch reads the selected row from whichever list adapter matches packingMode.
 */
package app.picker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.dialog.DialogClickListener;
import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.packing.dialog.PackingDialogFragment;
import app.tasks2.DialogDismissListener;
import app.ui.unit.UnitEditDialogFragment;

import androidx.core.app.ActivityCompat;


import com.norlanix.BarcodeItem;
import com.norlanix.PackagingRatios;
import com.norlanix.WareInfo2;


import java.time.LocalDateTime;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 run the camera, pick, add and delete branches. Codes 4 and 5 both call
     * pickKind, and 6 and any other value call pickSubkind.
     */
    public final int action;
    public final StockPickerDialog owner;

    public ActionClickListener(StockPickerDialog stockPickerDialog, int i) {
        this.action = i;
        this.owner = stockPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        Uri uri;
        StockPickerDialog stockPickerDialog = this.owner;
        ActionResult ofMessage;
        switch (this.action) {
            case 0:
                FormPresenter formPresenter = stockPickerDialog.presenter;
                StockPickerDialog stockPickerDialog2 = formPresenter.view;
                // A result other than 0 (PERMISSION_GRANTED) means the camera permission is
                // missing. The branch shows a message, requests the permission with code 300 and
                // returns without creating a file, so the user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(stockPickerDialog2.requireContext(), "android.permission.CAMERA") != 0) {
                    androidx.activity.result.c.showMessage(2131886311, stockPickerDialog2.activity);
                    // The cast requires the dialog's context to be an AppCompatActivity, which
                    // onAttach in StockPickerDialog also requires.
                    ActivityCompat.requestPermissions((AppCompatActivity) stockPickerDialog2.requireContext(), new String[]{"android.permission.CAMERA"}, 300);
                    return;
                }
                Context requireContext = stockPickerDialog2.requireContext();
                // Below API 29 the photo goes to a new temp file in external storage. From API 29
                // on, a new MediaStore image row is inserted and its content Uri is used instead.
                if (Build.VERSION.SDK_INT < 29) {
                    // The timestamp prefix makes the file name show when it was taken, and
                    // createTempFile adds its own unique part after the prefix.
                    String format = DateUtils.format(LocalDateTime.now(), "yyyyMMdd_HHmmss_");
                    try {
                        File createTempFile = File.createTempFile(format, ".jpg", Environment.getExternalStorageDirectory());
                        // Below API 24 a plain file Uri can be handed to the camera app. From API
                        // 24 a FileProvider content Uri is needed, because passing file Uris to
                        // other apps there throws FileUriExposedException.
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = Uri.fromFile(createTempFile);
                        } else {
                            uri = FileProvider.getUriForFile(requireContext, "com.norlanix.provider", createTempFile);
                        }
                        ofMessage = ActionResult.ofValue(uri);
                    } catch (IOException unused) {
                        ofMessage = ActionResult.ofMessage(requireContext.getString(2131886312));
                    }
                } else {
                    ofMessage = ActionResult.ofValue(requireContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()));
                }
                // photoUri must be stored before the intent starts, because onActivityResult
                // decodes the image from it for request 301.
                if (ofMessage.value.isPresent()) {
                    Uri uri2 = (Uri) ofMessage.getValue();
                    formPresenter.photoUri = uri2;
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full-size
                    // image to this Uri instead of returning a thumbnail.
                    intent.putExtra("output", uri2);
                    // The activity is started from the dialog fragment, so the result is delivered
                    // to StockPickerDialog.onActivityResult.
                    stockPickerDialog.startActivityForResult(intent, 301);
                    return;
                }
                // photoUri is cleared on failure so that a later capture result cannot pick up an
                // earlier Uri.
                formPresenter.photoUri = null;
                stockPickerDialog2.showMessage(ofMessage.getMessage());
                return;
            case 1:
                FormPresenter formPresenter2 = stockPickerDialog.presenter;
                WareInfo2 wareDetails = formPresenter2.product;
                // The new entry is seeded with a WareInfo2 built only from the product's uid and
                // noBarcode, with "" as its second argument.
                WareInfo2 wareInfo2 = new WareInfo2(wareDetails.uid, "", wareDetails.noBarcode);
                // packingMode picks the editor. In packing mode it is a PackingDialogFragment for
                // a new PackagingRatios, with its result going to ResultHandler code 2. Otherwise
                // it is a UnitEditDialogFragment for a new BarcodeItem with an empty list, with
                // its result going to code 3. Both editors get the base units, the unitSystem and
                // the current state of the main-unit switch.
                boolean z = formPresenter2.packingMode;
                StockPickerDialog stockPickerDialog3 = formPresenter2.view;
                (z ? PackingDialogFragment.newInstance(new PackagingRatios(null, "", wareInfo2, true, formPresenter2.product.mainUnit), formPresenter2.product.baseUnits, formPresenter2.unitSystem, stockPickerDialog3.isMainUnitChecked(), new ResultHandler(formPresenter2, 2)) : UnitEditDialogFragment.newInstance(new BarcodeItem(null, "", wareInfo2, new ArrayList()), formPresenter2.product.baseUnits, formPresenter2.unitSystem, stockPickerDialog3.isMainUnitChecked(), new ResultHandler(formPresenter2, 3)))
                        .show(stockPickerDialog3.activity.getSupportFragmentManager(), null);
                return;
            case 2:
                stockPickerDialog.presenter.loadProductDetails();
                return;
            case 3:
                FormPresenter formPresenter3 = stockPickerDialog.presenter;
                StockPickerDialog stockPickerDialog4 = formPresenter3.view;
                // Builds a confirmation dialog for deleting the selected row. The neutral button
                // is wired to DialogDismissListener.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(stockPickerDialog4.requireContext(), 0);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setNeutralButton(2131886487, new DialogDismissListener(6));
                if (formPresenter3.packingMode) {
                    // Precondition: selectedPosition must be a valid index. It starts at -1, and
                    // get(-1) would throw IndexOutOfBoundsException. onCreateDialog disables the
                    // delete button at start.
                    ItemListAdapter itemListAdapter = stockPickerDialog4.itemAdapter;
                    PackagingRatios packagingRatios = (PackagingRatios) itemListAdapter.items.get(itemListAdapter.selectedPosition);
                    // The selected item's toString fills the format argument of the confirmation
                    // message.
                    alertDialogBuilder.setMessage(stockPickerDialog4.requireContext().getString(2131886329, packagingRatios));
                    // DialogClickListener receives code 3 together with the packaging item here;
                    // the barcode branch below uses code 4.
                    alertDialogBuilder.setPositiveButton(2131886716, new DialogClickListener(formPresenter3, 3, packagingRatios));
                } else {
                    ItemListAdapter itemListAdapter2 = stockPickerDialog4.barcodeAdapter;
                    BarcodeItem barcodeItem = (BarcodeItem) itemListAdapter2.items.get(itemListAdapter2.selectedPosition);
                    alertDialogBuilder.setMessage(stockPickerDialog4.requireContext().getString(2131886330, barcodeItem));
                    alertDialogBuilder.setPositiveButton(2131886716, new DialogClickListener(formPresenter3, 4, barcodeItem));
                }
                alertDialogBuilder.create().show();
                return;
            case 4:
                // The first and second text views (codes 4 and 5) open the same kind picker.
                stockPickerDialog.presenter.pickKind();
                return;
            case 5:
                stockPickerDialog.presenter.pickKind();
                return;
            case 6:
                // The left button (code 6) and the right button (code 7, which falls to default)
                // both call pickSubkind.
                stockPickerDialog.presenter.pickSubkind();
                return;
            default:
                stockPickerDialog.presenter.pickSubkind();
                return;
        }
    }
}
