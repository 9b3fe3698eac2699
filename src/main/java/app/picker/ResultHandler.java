/*
 * Serves as the callback for many FormPresenter steps. It implements four callback interfaces, and
 * the kind number given at construction picks the branch inside whichever method is called.
 * onResult handles replies, show2 reports errors, accept2 takes a kind or subkind choice, and
 * onDone reloads a list after an edit dialog closes. In each method the code after the switch runs
 * only for the kind on the empty case label; any other unlisted kind takes the default branch.
 */
package app.picker;

import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;

import app.packing.dialog.PackingDialogFragment;

import com.norlanix.CardBinding;

import app.ui.unit.UnitCallback;
import app.ui.unit.UnitEditDialogFragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.App;
import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.PackagingRatios;
import com.norlanix.PhotoInfo;
import com.norlanix.WareInfo2;
import com.norlanix.WareRequest;

import java.util.Objects;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ResultHandler implements ObjectConsumer, MessageSink, UnitCallback, ResultCallback {
    /**
     * Fixed at construction; every method switches on it.
     */
    public final int kind;
    public final FormPresenter presenter;

    public ResultHandler(FormPresenter formPresenter, int n) {
        this.kind = n;
        this.presenter = formPresenter;
    }

    /**
     * Kind 2, given to the packing dialog, reloads the packings. Any other kind, such as 3 from
     * the unit dialog, reloads the barcode unit list through fetchPhotos.
     */
    @Override
    public void onDone() {
        switch (this.kind) {
            default: {
                this.presenter.fetchPhotos();
                return;
            }
            case 2: 
        }
        this.presenter.fetchProduct();
    }

    /**
     * Every branch shows a toast and the message. Branches differ in whether loading ends, which
     * toast is used, and whether the dialog closes. Kinds 17 and 20, the save and upload failures,
     * use their own toast. Kind 8 also hides the pager progress, and kinds 16, 19 and 21 leave
     * loading as it is.
     */
    @Override
    public void show2(String message) {
        switch (this.kind) {
            default: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 21: {
                StockPickerDialog stockPickerDialog = this.presenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 20: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200E9);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 19: {
                StockPickerDialog stockPickerDialog = this.presenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 18: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 17: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200E9);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 16: {
                StockPickerDialog stockPickerDialog = this.presenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 15: {
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                formPresenter.setLoading(false);
                return;
            }
            case 13: {
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                formPresenter.setLoading(false);
                return;
            }
            case 11: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 8: {
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.setProgressVisible(false);
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                formPresenter.setLoading(false);
                return;
            }
            case 6: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(message);
                return;
            }
            case 1: 
        }
        // Kind 1 is the only kind that also closes the dialog.
        FormPresenter formPresenter = this.presenter;
        StockPickerDialog stockPickerDialog = formPresenter.view;
        stockPickerDialog.showToast(0x7F1200EC);
        stockPickerDialog.showMessage(message);
        formPresenter.setLoading(false);
        stockPickerDialog.dismiss();
    }

    @Override
    public void accept2(Object object) {
        switch (this.kind) {
            default: {
                // Any kind but 0, such as 4 from pickKind, stores the chosen kind and blanks the
                // subkind text and value. The rerun of validateInputs(false) then opens the
                // subkind picker.
                BaseUnit baseUnit = (BaseUnit)object;
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                ((TextView)stockPickerDialog.binding.kindText).setText(Objects.toString(baseUnit, ""));
                formPresenter.product.kind = baseUnit.uid;
                stockPickerDialog.binding.subkindText.setText("");
                formPresenter.product.subkind = null;
                formPresenter.validateInputs(false);
                return;
            }
            case 0: 
        }
        // Kind 0 stores the chosen subkind, shows it and revalidates quietly.
        BaseUnit baseUnit = (BaseUnit)object;
        FormPresenter formPresenter = this.presenter;
        formPresenter.view.binding.subkindText.setText(Objects.toString(baseUnit, ""));
        formPresenter.product.subkind = baseUnit.uid;
        formPresenter.validateInputs(false);
    }

    @Override
    public void onResult(ActionResult actionResult) {
        switch (this.kind) {
            default: {
                // A loaded product replaces presenter.product and refills every field from it. A
                // failure closes the dialog.
                FormPresenter formPresenter = this.presenter;
                boolean bl = actionResult.value.isPresent();
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (bl) {
                    formPresenter.product = (WareInfo2)actionResult.getValue();
                    DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
                    decimalFormat.applyPattern("#.####");
                    decimalFormat.applyPattern("#.############");
                    boolean noBarcode = formPresenter.product.noBarcode;
                    stockPickerDialog.binding.noBarcodeCheckBox.setChecked(noBarcode);
                    WareInfo2 wareInfo2 = formPresenter.product;
                    BaseUnit kindRef = BaseUnit.findRefByUid(wareInfo2.kinds, wareInfo2.kind);
                    ((TextView)stockPickerDialog.binding.kindText).setText(Objects.toString(kindRef, ""));
                    wareInfo2 = formPresenter.product;
                    // Subkinds are looked up under the product's current kind, and a kind with no
                    // entry gives an empty list.
                    BaseUnit subkindRef = BaseUnit.findRefByUid((List)wareInfo2.subkinds.getOrDefault(wareInfo2.kind,
                            Collections.emptyList()), formPresenter.product.subkind);
                    stockPickerDialog.binding.subkindText.setText(Objects.toString(subkindRef, ""));
                    if (formPresenter.packingMode) {
                        stockPickerDialog.setupItemList(formPresenter.product.packings);
                    } else {
                        stockPickerDialog.setupBarcodeList(formPresenter.product.units);
                    }
                    // The stored period is truncated to a whole number. The field is editable when
                    // forceEnabled is set, or when the period is 0 and a manual shelf life
                    // applies. For example, "0" with hasShelfLife and manualShelfLife true is
                    // editable, while "30" is editable only with forceEnabled.
                    long period = (long)androidx.activity.result.c.parseDoubleOrZero(formPresenter.product.storage_period);
                    boolean editable = formPresenter.forceEnabled || period == 0L && formPresenter.settings.hasShelfLife && formPresenter.manualShelfLife;
                    stockPickerDialog.binding.shelfLifeInput.setText(String.valueOf(period));
                    stockPickerDialog.binding.shelfLifeInput.setEnabled(editable);
                    // The photo button shows only when the product wants a photo and the device
                    // reports any camera.
                    boolean showPhoto = formPresenter.product.shouldBePhoto
                            && stockPickerDialog.getContext().getPackageManager().hasSystemFeature("android.hardware.camera.any");
                    ((Button)stockPickerDialog.binding.photoButton).setVisibility(showPhoto ? 0 : 8);
                    wareInfo2 = formPresenter.product;
                    // Existing photos are counted first, with handler 7 on success and 8 on
                    // failure. Otherwise the pager is built empty, which also ends loading.
                    if (wareInfo2.shouldBePhoto && wareInfo2.hasPhoto) {
                        String uid = wareInfo2.uid;
                        ResultHandler resultHandler = new ResultHandler(formPresenter, 7);
                        ResultHandler resultHandler2 = new ResultHandler(formPresenter, 8);
                        if (TextUtils.isEmpty(uid)) {
                            resultHandler2.show2("Invalid input parameters");
                        } else {
                            App.getApiService().getWareNumberOfPhotos(new WareRequest(uid)).enqueue(new CardBinding(resultHandler, 9, resultHandler2));
                        }
                    } else {
                        formPresenter.setPhotoCount(0);
                    }
                    return;
                }
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(actionResult.getMessage());
                formPresenter.setLoading(false);
                stockPickerDialog.dismiss();
                return;
            }
            case 22: {
                FormPresenter formPresenter = this.presenter;
                // Loading ends before the unit dialog opens or the error is shown.
                formPresenter.setLoading(false);
                boolean bl = actionResult.value.isPresent();
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (bl) {
                    BarcodeItem barcodeItem = (BarcodeItem)actionResult.getValue();
                    UnitEditDialogFragment.newInstance(barcodeItem, formPresenter.product.baseUnits, formPresenter.unitSystem, stockPickerDialog.isMainUnitChecked(), new ResultHandler(formPresenter, 3)).show(stockPickerDialog.requireActivity().getSupportFragmentManager(), null);
                    return;
                }
                stockPickerDialog.showMessage(actionResult.getMessage());
                return;
            }
            case 14: {
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (actionResult.value.isPresent()) {
                    stockPickerDialog.setupBarcodeList((List)actionResult.getValue());
                    // Both edit buttons are disabled after the list is rebuilt.
                    stockPickerDialog.binding.removeButton.setEnabled(false);
                    stockPickerDialog.binding.addButton.setEnabled(false);
                    return;
                }
                stockPickerDialog.showMessage(actionResult.getMessage());
                formPresenter.setLoading(false);
                return;
            }
            case 12: {
                FormPresenter formPresenter = this.presenter;
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (actionResult.value.isPresent()) {
                    stockPickerDialog.setupItemList((List)actionResult.getValue());
                    stockPickerDialog.binding.removeButton.setEnabled(false);
                    stockPickerDialog.binding.addButton.setEnabled(false);
                    return;
                }
                stockPickerDialog.showMessage(actionResult.getMessage());
                formPresenter.setLoading(false);
                return;
            }
            // On success, fetchProduct refreshes the packings list.
            case 10: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                if (actionResult.value.isPresent()) {
                    formPresenter.fetchProduct();
                    return;
                }
                String message = actionResult.getMessage();
                formPresenter.view.showMessage(message);
                return;
            }
            case 9: {
                FormPresenter formPresenter = this.presenter;
                formPresenter.setLoading(false);
                boolean bl = actionResult.value.isPresent();
                StockPickerDialog stockPickerDialog = formPresenter.view;
                if (bl) {
                    PackagingRatios packagingRatios = (PackagingRatios)actionResult.getValue();
                    PackingDialogFragment.newInstance(packagingRatios, formPresenter.product.baseUnits, formPresenter.unitSystem, stockPickerDialog.isMainUnitChecked(), new ResultHandler(formPresenter, 2)).show(stockPickerDialog.requireActivity().getSupportFragmentManager(), null);
                    return;
                }
                stockPickerDialog.showMessage(actionResult.getMessage());
                return;
            }
            case 7: {
                FormPresenter formPresenter = this.presenter;
                if (actionResult.value.isPresent()) {
                    // The photo count sizes the pager, and a count of zero ends loading inside
                    // setPhotoCount.
                    formPresenter.setPhotoCount(((PhotoInfo)actionResult.getValue()).numberOfPhotos);
                    return;
                }
                StockPickerDialog stockPickerDialog = formPresenter.view;
                stockPickerDialog.setProgressVisible(false);
                stockPickerDialog.showToast(0x7F1200EC);
                stockPickerDialog.showMessage(actionResult.getMessage());
                formPresenter.setLoading(false);
                return;
            }
            case 5: 
        }
        // Kind 5 reloads the barcode unit list through fetchPhotos on success. On failure it shows
        // only the message, after loading has ended.
        FormPresenter formPresenter = this.presenter;
        formPresenter.setLoading(false);
        if (actionResult.value.isPresent()) {
            formPresenter.fetchPhotos();
            return;
        }
        String message = actionResult.getMessage();
        formPresenter.view.showMessage(message);
    }
}
