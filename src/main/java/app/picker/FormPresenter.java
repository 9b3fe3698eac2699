/*
 * Drives the stock picker dialog: it loads a product's units or packings, lets the user pick a
 * kind and a subkind, checks the form, and saves the product's parameters and a photo to the
 * server. Network calls are asynchronous, and each outcome returns through a ResultHandler or
 * OperationHandler whose number selects the branch. Those handlers call back into this presenter,
 * so a single flow runs across several callbacks. product, settings and the mode flags are state
 * that the handlers read and replace. Saving runs saveWithCallbacks, then saveToServer, and
 * finally uploadPhoto, which starts from the save's success callback.
 */
package app.picker;

import com.google.android.material.tabs.TabLayoutMediator;

import app.adapters.SwitchCallback;
import app.priroto.RowFilter;
import databinding.StockPickerBinding;
import app.gs1.SingleChoiceDialog;
import app.compat.ActivityHost;
import app.net.ListenerDispatcher;
import com.norlanix.CardBinding;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.App;
import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.Location;
import com.norlanix.OperationCallbacks;
import com.norlanix.OperationControl;
import com.norlanix.PackagingRatios;
import com.norlanix.StockDateType;
import com.norlanix.WareInfo;
import com.norlanix.WareInfo2;
import com.norlanix.WareParameters;
import com.norlanix.WareUidHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FormPresenter {
    public final ActivityHost dataSource;
    public final StockPickerDialog view;
    public Uri photoUri;
    /**
     * Local photo URIs waiting to be sent. uploadPhoto sends only the first entry, and an empty
     * list ends the save by closing the dialog.
     */
    public final ArrayList photoUris;
    /**
     * Holds the shelf-life rules that validation reads: whether a shelf life applies and which
     * date type it counts from.
     */
    public WareInfo settings;
    /**
     * Handed unchanged to the unit and packing edit dialogs.
     */
    public Location unitSystem;
    /**
     * Records the value of the last setLoading call.
     */
    public boolean loading;
    /**
     * When true, the shelf-life field is editable whatever period the product holds.
     */
    public boolean forceEnabled;
    /**
     * Makes a shelf life required even when the type is ProductionDate, and lets a zero stored
     * period be edited.
     */
    public boolean manualShelfLife;
    /**
     * Makes canSave return true, and makes saveWithCallbacks skip its lookup and go straight to
     * saveToServer.
     */
    public boolean skipValidation;
    /**
     * May be null; focusInvalidField does nothing when it is.
     */
    public OperationCallbacks operation;
    /**
     * Selects which list the dialog works on: packings in the item adapter when true, barcode
     * units when false. Loading, validation and saving all branch on it.
     */
    public boolean packingMode;
    /**
     * Replaced whole when a product load succeeds. The pickers and saveToServer edit it in place.
     */
    public WareInfo2 product;

    public FormPresenter(StockPickerDialog stockPickerDialog, ActivityHost activityHost) {
        this.photoUris = new ArrayList();
        this.view = stockPickerDialog;
        this.dataSource = activityHost;
    }

    /**
     * Runs the checks in a fixed order and acts on the first one that fails. It opens the kind
     * picker, then the subkind picker, then focuses the shelf-life field, then reports an empty
     * packing list. The keyboard is hidden only when every check passes. Choosing a kind clears
     * the subkind and calls this again, so one pick leads straight into the subkind picker.
     */
    public final void validateInputs(boolean bl) {
        StockPickerDialog stockPickerDialog = this.view;
        // an all-zero uid means that nothing has been chosen
        if (TextUtils.isEmpty(this.product.kind) || "00000000-0000-0000-0000-000000000000".equals(this.product.kind)) {
            stockPickerDialog.presenter.pickKind();
            return;
        }
        if (TextUtils.isEmpty(this.product.subkind) || "00000000-0000-0000-0000-000000000000".equals(this.product.subkind)) {
            stockPickerDialog.presenter.pickSubkind();
            return;
        }
        if (this.settings.hasShelfLife) {
            Editable editable = stockPickerDialog.binding.shelfLifeInput.getText();
            String text = editable == null ? "" : editable.toString();
            // A shelf-life text that parses to zero counts as missing. The error is drawn only
            // when bl is true, so the silent call made after a picker choice only moves focus.
            if (androidx.activity.result.c.parseDoubleOrZero(text) == 0.0) {
                stockPickerDialog.binding.shelfLifeInput.requestFocus();
                if (bl) {
                    stockPickerDialog.binding.shelfLifeInput.showRequiredError();
                }
                return;
            }
        }
        if (this.packingMode && stockPickerDialog.itemAdapter.items.size() == 0) {
            androidx.activity.result.c.showMessage(0x7F1200FB, stockPickerDialog.activity);
            return;
        }
        androidx.activity.result.c.hideKeyboard(stockPickerDialog.requireActivity().getCurrentFocus());
    }

    /**
     * Returns false when no kind is set, when a shelf life is required but not positive, or when
     * packing mode has no packings. A shelf life is required when settings ask for one and either
     * manual entry is on or the type is not ProductionDate. The parsed text is truncated to a long
     * first, so a parsed 2.9 passes as 2, while 0.5 becomes 0 and fails.
     */
    public final boolean canSave() {
        if (this.skipValidation) {
            return true;
        }
        StockPickerDialog stockPickerDialog = this.view;
        Editable editable = stockPickerDialog.binding.shelfLifeInput.getText();
        String text = editable == null ? "" : editable.toString();
        long l = (long)androidx.activity.result.c.parseDoubleOrZero(text);
        boolean noKind = TextUtils.isEmpty(this.product.kind) || "00000000-0000-0000-0000-000000000000".equals(this.product.kind);
        boolean noPackings = this.packingMode && stockPickerDialog.itemAdapter.items.size() == 0;
        WareInfo wareInfo = this.settings;
        return !(noKind
                || wareInfo.hasShelfLife.booleanValue() && (this.manualShelfLife || wareInfo.type_shelf_life != StockDateType.ProductionDate) && l <= 0L
                || noPackings);
    }

    /**
     * Acts only while an operation is attached. It fires when the form cannot be saved, or when
     * validation is not skipped and any unit matches RowFilter(12). It then clears the operation's
     * barcode input, focuses it, sets autoOpenPending and shows a message. Otherwise nothing
     * happens.
     */
    public final void focusInvalidField() {
        if (this.operation != null && (!this.canSave() || !this.skipValidation && this.product.units.stream().anyMatch(new RowFilter(12)))) {
            OperationControl operationControl = this.operation.operationControl;
            operationControl.autoOpenPending = true;
            operationControl.barcodeInput.clear();
            operationControl.barcodeInput.requestFocus();
            operationControl.showFormattedMessage(0x7F120108);
        }
    }

    /**
     * Opens the edit dialog for the selected row. In packing mode it fetches the packing
     * parameters of the selected item, answered by handler 9 for the packing dialog or 18 for an
     * error. Otherwise it looks up the selected barcode unit, answered by 22 for the unit dialog
     * or 23. selectedPosition must index an existing row, because the list is read before any
     * check.
     */
    public final void loadProductDetails() {
        if (this.packingMode) {
            StockPickerDialog stockPickerDialog = this.view;
            ItemListAdapter itemListAdapter = stockPickerDialog.itemAdapter;
            int n = itemListAdapter.selectedPosition;
            String uid = ((PackagingRatios)itemListAdapter.items.get(n)).uid;
            ResultHandler resultHandler = new ResultHandler(this, 9);
            ResultHandler resultHandler2 = new ResultHandler(this, 18);
            // An empty uid goes to the error handler without a request, and that handler still
            // ends loading.
            if (TextUtils.isEmpty(uid)) {
                resultHandler2.show2("Invalid input parameters");
            } else {
                App.getApiService().getPackingParameters(new PackagingRatios(uid, "")).enqueue(new CardBinding(resultHandler, 9, resultHandler2));
            }
        } else {
            StockPickerDialog stockPickerDialog = this.view;
            ItemListAdapter itemListAdapter = stockPickerDialog.barcodeAdapter;
            int n = itemListAdapter.selectedPosition;
            String uid = ((BarcodeItem)itemListAdapter.items.get(n)).uid;
            ResultHandler resultHandler = new ResultHandler(this, 22);
            ResultHandler resultHandler3 = new ResultHandler(this, 23);
            ActivityHost.lookupProduct(uid, resultHandler, resultHandler3);
        }
    }

    /**
     * Rebuilds the photo pager with n empty slots; a null slot makes PhotoPagerAdapter download
     * that page when it is bound. With n of 0 no page is ever bound to clear the loading state, so
     * it is cleared here. A new TabLayoutMediator ties the tab strip to the new adapter.
     */
    public final void setPhotoCount(int n) {
        int n2 = 0;
        boolean bl = n > 0;
        StockPickerDialog stockPickerDialog = this.view;
        stockPickerDialog.setProgressVisible(bl);
        if (n == 0) {
            this.setLoading(false);
        }
        ArrayList arrayList = new ArrayList();
        while (n2 < n) {
            arrayList.add(null);
            ++n2;
        }
        ((ViewPager2)stockPickerDialog.binding.pager).setAdapter(new PhotoPagerAdapter(arrayList, stockPickerDialog.presenter));
        StockPickerBinding binding = stockPickerDialog.binding;
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator((TabLayout)binding.tabLayout, (ViewPager2)binding.pager, new ListenerDispatcher(4));
        tabLayoutMediator.attach();
    }

    /**
     * Lists every kind of the product in a single-choice dialog, with the current kind uid wrapped
     * in a BaseUnit. The choice arrives in ResultHandler kind 4.
     */
    public final void pickKind() {
        Context context = this.view.getContext();
        String title = context.getString(0x7F1201BD);
        WareInfo2 wareInfo2 = this.product;
        BaseUnit baseUnit = new BaseUnit(wareInfo2.kind);
        ResultHandler resultHandler = new ResultHandler(this, 4);
        SingleChoiceDialog.showSingleChoice(title, wareInfo2.kinds, baseUnit, resultHandler, null, context);
    }

    /**
     * Subkinds are keyed by the current kind. When that kind has none, no dialog opens and the
     * subkind stays as it is. A choice arrives in ResultHandler kind 0.
     */
    public final void pickSubkind() {
        Context context = this.view.getContext();
        WareInfo2 wareInfo2 = this.product;
        List list = (List)wareInfo2.subkinds.getOrDefault(wareInfo2.kind, Collections.emptyList());
        if (!list.isEmpty()) {
            String title = context.getString(0x7F120298);
            BaseUnit baseUnit = new BaseUnit(this.product.subkind);
            ResultHandler resultHandler = new ResultHandler(this, 0);
            SingleChoiceDialog.showSingleChoice(title, list, baseUnit, resultHandler, null, context);
        }
    }

    /**
     * Add and remove are enabled together whenever n is zero or more; a negative n such as -1
     * disables both.
     */
    public final void updateButtons(int n) {
        boolean has = n >= 0;
        StockPickerDialog stockPickerDialog = this.view;
        stockPickerDialog.binding.addButton.setEnabled(has);
        boolean has2 = n >= 0;
        stockPickerDialog.binding.removeButton.setEnabled(has2);
    }

    /**
     * Requests the packings of the current product. Success (12) rebuilds the item list, and
     * failure (13) reports the error and ends loading. An empty uid fails the same way without a
     * request.
     */
    public final void fetchProduct() {
        String uid = this.product.uid;
        ResultHandler resultHandler = new ResultHandler(this, 12);
        ResultHandler resultHandler2 = new ResultHandler(this, 13);
        if (TextUtils.isEmpty(uid)) {
            resultHandler2.show2("Invalid input parameters");
        } else {
            App.getApiService().getPackings(new WareUidHolder(uid)).enqueue(new CardBinding(resultHandler, 9, resultHandler2));
        }
    }

    /**
     * Looks up ware info for the current product. Handler 14 rebuilds the barcode unit list from
     * the result, and 15 reports a failure.
     */
    public final void fetchPhotos() {
        String uid = this.product.uid;
        ResultHandler resultHandler = new ResultHandler(this, 14);
        ResultHandler resultHandler2 = new ResultHandler(this, 15);
        ActivityHost.lookupWareInfo(uid, resultHandler, resultHandler2);
    }

    /**
     * With at least one pending URI, reads the first one fully and sends it as the product's
     * photo. SwitchCallback 13 takes success, and ResultHandler 20 takes failure and ends loading.
     * With no pending URI it shows a toast, ends loading and closes the dialog.
     */
    public final void uploadPhoto(Context context) {
        ArrayList arrayList = this.photoUris;
        if (arrayList.size() > 0) {
            String uid = this.product.uid;
            Uri uri = (Uri)arrayList.get(0);
            SwitchCallback switchCallback = new SwitchCallback(this, 13, context);
            ResultHandler resultHandler = new ResultHandler(this, 20);
            if (TextUtils.isEmpty(uid)) {
                resultHandler.show2("Invalid input parameters");
            } else {
                // The whole image is buffered in memory in 1024-byte reads before the request body
                // is built.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] byArray = new byte[1024];
                RequestBody requestBody;
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    int read;
                    // A null stream from the content resolver throws NullPointerException here.
                    while ((read = Objects.requireNonNull(inputStream).read(byArray)) != -1) {
                        byteArrayOutputStream.write(byArray, 0, read);
                    }
                    MediaType mediaType;
                    try {
                        // If the type string is rejected, the body is built with a null media type
                        // instead of failing.
                        mediaType = MediaType.get("application/octet");
                    }
                    catch (IllegalArgumentException illegalArgumentException) {
                        mediaType = null;
                    }
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    int length = bytes.length;
                    long size = bytes.length;
                    long offset = 0L;
                    long count = length;
                    if ((offset | count) < 0L || offset > size || size - offset < count) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    requestBody = RequestBody.create(mediaType, bytes, 0, length);
                }
                catch (IOException iOException) {
                    // A read failure is reported as a failed upload, and no request is sent.
                    iOException.printStackTrace();
                    resultHandler.show2(iOException.toString());
                    return;
                }
                // The request is sent only after try-with-resources has closed the stream.
                App.getApiService().sendWarePhoto(uid, requestBody).enqueue(new CardBinding(switchCallback, 9, resultHandler));
            }
        } else {
            StockPickerDialog stockPickerDialog = this.view;
            stockPickerDialog.showToast(0x7F1200EA);
            this.setLoading(false);
            stockPickerDialog.dismiss();
        }
    }

    /**
     * In barcode mode with validation on, ware info is looked up first, and OperationHandler kind
     * 0 decides whether a unit must be edited before saving. Packing mode or skipValidation saves
     * at once. A lookup failure goes to ResultHandler 16.
     */
    public final void saveWithCallbacks(OperationCallbacks operationCallbacks) {
        if (!this.packingMode && !this.skipValidation) {
            String uid = this.product.uid;
            OperationHandler operationHandler = new OperationHandler(this, operationCallbacks, 0);
            ResultHandler resultHandler = new ResultHandler(this, 16);
            ActivityHost.lookupWareInfo(uid, operationHandler, resultHandler);
        } else {
            this.saveToServer(operationCallbacks);
        }
    }

    /**
     * Copies UI state into product before sending it: the main-unit checkbox becomes noBarcode and
     * the raw shelf-life text becomes storage_period. OperationHandler kind 1 gets the reply and
     * uploads the photo on success. A transport failure goes to ResultHandler 17, which ends
     * loading.
     */
    public final void saveToServer(OperationCallbacks operationCallbacks) {
        StockPickerDialog stockPickerDialog = this.view;
        WareInfo2 wareInfo2 = this.product;
        wareInfo2.noBarcode = stockPickerDialog.isMainUnitChecked();
        wareInfo2 = this.product;
        Editable editable = stockPickerDialog.binding.shelfLifeInput.getText();
        wareInfo2.storage_period = editable == null ? "" : editable.toString();
        WareInfo2 wareInfo22 = this.product;
        OperationHandler operationHandler = new OperationHandler(this, operationCallbacks, 1);
        ResultHandler resultHandler = new ResultHandler(this, 17);
        App.getApiService().setWareParameters(WareParameters.fromWareParameters(wareInfo22)).enqueue(new CardBinding(operationHandler, 9, resultHandler));
    }

    /**
     * Sets or clears the same window flag, switches the progress bar between shown and gone, and
     * records the state in loading. Each call with true needs a later call with false, or the flag
     * stays set and the progress bar stays shown.
     */
    public final void setLoading(boolean bl) {
        StockPickerDialog stockPickerDialog = this.view;
        if (bl) {
            stockPickerDialog.activity.getWindow().setFlags(16, 16);
            ((ProgressBar)stockPickerDialog.binding.progressBar).setVisibility(0);
            this.loading = true;
        } else {
            stockPickerDialog.activity.getWindow().clearFlags(16);
            ((ProgressBar)stockPickerDialog.binding.progressBar).setVisibility(8);
            this.loading = false;
        }
    }
}
