/*
 * Collects many unrelated callbacks into one class that implements several listener interfaces;
 * target and payload hold the objects a branch needs, cast back to concrete types when it runs.
 * call() and onResult(ActionResult) switch on kind. The other methods ignore kind and each serve
 * one use: quantity entry, animator cancel, print selection, barcode re-entry and photo-count
 * setup. The branches cover server calls or local dialing, photo upload and download, unit
 * editing, reference list loading for BatchPropertyController, and a countdown that closes the
 * relocation activity. Each instance must be built with a kind and objects that match the method
 * that will be called.
 */
package app.adapters;

import com.norlanix.PropertyValue;
import com.norlanix.CardBinding;
import app.net.ErrorHandler;
import app.net.ListenerDispatcher;
import app.synetor.change.ActionCallback;
import app.synetor.change.SynetorChangeFragment;
import app.synetor.OperationMovingController;
import app.synetor.ValueCallback;
import app.wms.view.WmsController;
import app.dialogs.BytesCallback;
import app.dialogs.ItemMatcher;
import app.dialogs.ResultCallback;
import app.navigation.AppUtils;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.ui2.BaseActivity;
import app.ui2.ResultListener;
import app.ui2.TabPagerAdapter;
import app.relocation.HintInputFragment;
import app.relocation.OperationRelocationState;
import app.relocation.OperationScannerCallback;
import app.relocation.ProductDetailFragment;
import app.relocation.ResultHandler;
import app.relocation.StepCallback;
import app.databinding.FormHolder;
import app.packing.dialog.BaseUnitConsumer;
import app.packing.dialog.PackingDialogFragment;
import app.ui.unit.UnitCallback;
import app.ui.unit.UnitEditDialogFragment;
import app.presenters.PackingPresenter;
import app.picker.FormPresenter;
import app.picker.PendingImageLoad;
import app.picker.PhotoPagerAdapter;
import app.picker.StockPickerDialog;
import app.dynamite.DialogUtils;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;


import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.BarcodeItem;
import com.norlanix.BaseUnit;
import com.norlanix.FalseResult;
import com.norlanix.Location;
import com.norlanix.LocationCellRequest;
import com.norlanix.PhoneDeviceData;
import com.norlanix.PhotoInfo;
import com.norlanix.PrintJob;
import com.norlanix.PrintRequest;
import com.norlanix.R;
import com.norlanix.SelectionCallback;
import com.norlanix.WareInfo;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import androidx.core.os.CancellationSignal;

public final class SwitchCallback implements ResultCallback, ActionCallback, ValueCallback, ResultListener, SelectionCallback, ObjectListener, CancellationSignal.OnCancelListener {
    // Selects which callback body runs for the shared interfaces
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Sets kind 4, which neither switch lists, so this form fits accept(double), which reads
     * target and payload without checking kind.
     */
    public SwitchCallback(OperationRelocationState target, OperationScannerCallback payload, double unused) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void accept(double qty) {
        OperationRelocationState state = (OperationRelocationState) target;
        state.qtyFact = qty;
        ProductDetailFragment fragment = ((OperationScannerCallback) payload).fragment;
        fragment.binding.qtyText.setText(android.support.v4.media.session.a_2.p(qty, "#.######"));
        fragment.binding.qtyInput.requestFocus();
        fragment.binding.qtyInput.selectAll();
        androidx.activity.result.c.hideKeyboard(fragment.binding.qtyInput);
    }

    @Override
    public void onCancel() {
        Object operation = payload;
        ((Animator) target).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public void call() {
        switch (kind) {
            case 2: {
                OperationMovingController controller = (OperationMovingController) target;
                String phone = (String) payload;
                if (controller.appState.callViaServer) {
                    ListenerDispatcher dispatcher = new ListenerDispatcher(5);
                    ErrorHandler handler = new ErrorHandler(4, controller);
                    App.getApiService()
                            .makeCall(new PhoneDeviceData(phone, AppState.getInstance().buildInfo()))
                            .enqueue(new CardBinding(dispatcher, 9, handler));
                } else {
                    AppUtils.dialNumber(controller.activity.getContext(), phone);
                }
                return;
            }
            case 9: {
                WmsController controller = (WmsController) target;
                String phone = (String) payload;
                if (((AppState) controller.store).callViaServer) {
                    ListenerDispatcher dispatcher = new ListenerDispatcher(5);
                    ErrorHandler handler = new ErrorHandler(8, controller);
                    App.getApiService()
                            .makeCall(new PhoneDeviceData(phone, AppState.getInstance().buildInfo()))
                            .enqueue(new CardBinding(dispatcher, 9, handler));
                } else {
                    AppUtils.dialNumber((TasksListSynetorActivity) controller.holder, phone);
                }
                return;
            }
            default: {
                SynetorChangeFragment fragment = (SynetorChangeFragment) target;
                String phone = (String) payload;
                if (fragment.session.callViaServer) {
                    fragment.activityState.requestUpdate(phone);
                } else {
                    AppUtils.dialNumber(fragment.getContext(), phone);
                }
                return;
            }
        }
    }

    @Override
    public void onSelected(BarcodeItem unit, String labelCount, long extra) {
        RemainsActivity activity = (RemainsActivity) target;
        String wareUid = ((WareInfo) payload).WareUID;
        List list = Collections.singletonList(new PrintJob(wareUid,
                "\u041d\u043e\u043c\u0435\u043d\u043a\u043b\u0430\u0442\u0443\u0440\u0430", null, null, extra, labelCount));
        if (!list.isEmpty()) {
            androidx.activity.result.c.fetchOrShowError("PutInPrintQueue", new PrintRequest(list, true), FalseResult.class, true, activity);
        }
    }

    @Override
    public void onResult(String requestId, boolean cancelled) {
        HintInputFragment fragment = (HintInputFragment) target;
        if (cancelled && !TextUtils.isEmpty(requestId)) {
            OperationRelocationState state = ((OperationRelocationSynetorActivity) fragment.requireActivity()).getPresenter();
            if (Objects.equals(requestId, state.currentLine.location_to_bc)) {
                state.loadOperations(requestId);
            } else {
                StepCallback handler = new StepCallback(state, requestId, 5);
                ResultHandler step = new ResultHandler(state, 11);
                App.getApiService()
                        .getLocationDataByBarcode(new LocationCellRequest(requestId, Boolean.TRUE))
                        .enqueue(new CardBinding(handler, 9, step));
            }
            TextInputEditTextWMS input = ((FormHolder) payload).input;
            input.requestFocus();
            input.selectAll();
            androidx.activity.result.c.hideKeyboard(input);
        }
    }

    @Override
    public void onResult(ActionResult result) {
        switch (kind) {
            case 11: {
                WmsController controller = (WmsController) target;
                if (result.value.isPresent()) {
                    ((UnitCallback) payload).onDone();
                    ((UnitEditDialogFragment) controller.holder).dismiss();
                } else {
                    ((UnitEditDialogFragment) controller.holder).openUrl(result.getMessage());
                }
                return;
            }
            case 13: {
                FormPresenter presenter = (FormPresenter) target;
                // Uploads photos one at a time: after each success the first URI is removed and
                // uploadPhoto runs again for the rest, so three URIs take three round trips. A
                // failure stops loading and keeps the remaining URIs.
                if (result.value.isPresent()) {
                    presenter.photoUris.remove(0);
                    presenter.uploadPhoto((Context) payload);
                } else {
                    presenter.setLoading(false);
                    StockPickerDialog view = presenter.view;
                    view.showToast(R.string.photo_saving_error);
                    view.showMessage(result.getMessage());
                }
                return;
            }
            case 3: {
                l.x1_2 holder = (l.x1_2) target;
                if (result.value.isPresent()) {
                    ((Runnable) payload).run();
                } else {
                    String message = result.getMessage();
                    OperationMovingWithoutScanActivity activity = (OperationMovingWithoutScanActivity) holder.b;
                    if (!TextUtils.isEmpty(message)) {
                        androidx.activity.result.c.showInfoDialog(message, activity);
                    }
                }
                return;
            }
            case 7: {
                PackingPresenter controller = (PackingPresenter) target;
                if (result.value.isPresent()) {
                    BarcodeItem item = (BarcodeItem) result.getValue();
                    BaseUnit unit = item.baseUnit;
                    // When the scanned item has no base unit, the first unit in baseUnits that
                    // ItemMatcher accepts for the article number in payload is handed to
                    // BaseUnitConsumer with the item. If none matches, the item keeps its empty
                    // unit and the editor still opens.
                    if (unit == null || unit.isEmpty()) {
                        List units = (List) controller.baseUnits;
                        String articleNumber = (String) payload;
                        ItemMatcher matcher = new ItemMatcher(articleNumber, 2);
                        units.stream()
                                .filter(matcher)
                                .findFirst().ifPresent(new BaseUnitConsumer(item, 0));
                    }
                    UnitEditDialogFragment.newInstance(
                            item,
                            (List) controller.baseUnits,
                            (Location) controller.location,
                            controller.noBarcode,
                            new ListenerDispatcher(7)
                    ).show(((PackingDialogFragment) controller.view).requireActivity().getSupportFragmentManager(), null);
                } else {
                    ((PackingDialogFragment) controller.view).showMessage(result.getMessage());
                }
                return;
            }
            case 1: {
                BytesCallback callback = (BytesCallback) target;
                Context context = (Context) payload;
                ResponseBody body = (ResponseBody) result.getValue();
                if (body != null) {
                    byte[] bytes = new byte[0];
                    // A read failure is printed and leaves an empty array, which is still passed
                    // to the callback; only a null body shows the loading error.
                    try {
                        bytes = body.bytes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.accept(bytes);
                } else {
                    ((BaseActivity) context).showFormattedToast(R.string.photo_loading_error);
                }
                return;
            }
            case 5: {
                OperationRelocationState state = (OperationRelocationState) target;
                List list = (List) payload;
                // Counts down pending requests: each reply removes one list entry whatever its
                // outcome, and the activity closes when the list becomes empty. Example: two
                // entries close it on the second reply, and an empty list closes it at once.
                if (!list.isEmpty()) {
                    list.remove(0);
                }
                if (list.isEmpty()) {
                    state.activity.finish();
                }
                return;
            }
            case 0: {
                BatchPropertyController controller = (BatchPropertyController) target;
                if (result.value.isPresent()) {
                    // Saves the reference choice list under the property definition, where
                    // BatchPropertyController.showReferenceDialog looks it up.
                    controller.referenceValues.put(((PropertyValue) payload).property, (List) result.getValue());
                } else {
                    String message = result.getMessage();
                    controller.dialog.showAlertText(message);
                }
                return;
            }
            default: {
                FormPresenter presenter = (FormPresenter) target;
                ResponseBody body = (ResponseBody) result.getValue();
                if (body != null) {
                    // Reads the body the same way as kind 1, but the decoded bitmap goes into the
                    // page's image view and into adapter.photos at the pending position before
                    // loading stops.
                    byte[] bytes = new byte[0];
                    try {
                        bytes = body.bytes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    PendingImageLoad load = (PendingImageLoad) payload;
                    PhotoPagerAdapter adapter = load.adapter;
                    Bitmap image = DialogUtils.decodeBitmap(bytes);
                    load.holder.image.setImageBitmap(image);
                    adapter.photos.set(load.position, image);
                    adapter.presenter.setLoading(false);
                } else {
                    presenter.view.showToast(R.string.photo_loading_error);
                }
                return;
            }
        }
    }

    @Override
    public void accept(Object photoInfo) {
        PhotoInfo info = (PhotoInfo) photoInfo;
        TabPagerAdapter adapter = (TabPagerAdapter) target;
        int requested = adapter.count = info.numberOfPhotos;
        adapter.reversed = requested == 0;
        if (adapter.reversed) {
            adapter.count = 1;
        }
        int count = adapter.count;
        adapter.notifyItemRangeInserted(0, count);
        TabLayout tabs = (TabLayout) payload;
        boolean single = adapter.count <= 1;
        tabs.setVisibility(single ? 8 : 0);
    }

    /**
     * This is the general form: kind must match the branch of call() or onResult(ActionResult)
     * that will run.
     */
    public SwitchCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
