/*
 * Receives picked values through accept2 and server replies through onResult, with kind choosing
 * the branch and target, payload and source cast back to what that branch needs. In accept2, kind
 * 0 writes a chosen reference value into a batch property and resumes field focusing. Its other
 * branch reloads zone operations limited to the selected documents and opens the replacement
 * screen. onResult either hands a photo result to a tab adapter or opens a print quantity dialog.
 */
package app.adapters;

import com.norlanix.PropertyValue;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.movement.task.MovementPredicate;
import consumers.LineConsumer;
import app.relocation.ProductDetailFragment;
import app.ui2.TabPagerAdapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.norlanix.BaseUnit;
import com.norlanix.OperationReplacement;
import com.norlanix.OwnedName;
import com.norlanix.QuantityDialogFragment;
import com.norlanix.TaskData2;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.remains.RemainsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

public final class DataCallback implements ObjectConsumer, ResultCallback {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object source;

    /**
     * The argument order is target, payload, source, kind, unlike SwitchCallback, whose general
     * constructor takes kind second.
     */
    public DataCallback(Object target, Object payload, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public void accept2(Object value) {
        switch (kind) {
            case 0: {
                BaseUnit unit = (BaseUnit) value;
                BatchPropertyController controller = (BatchPropertyController) target;
                ((PropertyValue) payload).setValue(unit);
                String text = unit.toString();
                ((TextView) source).setText(text);
                controller.focusNextEmptyField(false);
                return;
            }
            default: {
                OwnedName name = (OwnedName) value;
                OperationMovingWithoutScanActivity activity = (OperationMovingWithoutScanActivity) target;
                // Keeps the DocumentsDescription entries that MovementPredicate accepts for the
                // payload list and the picked name. Each kept entry becomes its doc_uid through
                // FunctionMapper(9), and the resulting list restricts the zone query.
                List list = (List) Arrays.stream(((TaskData2) activity.presenter.taskData).DocumentsDescription)
                        .filter(new MovementPredicate((List) payload, 0, name))
                        .map(new FunctionMapper(9))
                        .collect(Collectors.toList());
                ActionResult result = ServerApi.getOperationsByZone(activity, activity.op, activity.opId,
                        activity.counterpartId, 0, activity.zoneBarcode, activity.onlyAssigned, list, activity.paused);
                if (result.value.isPresent()) {
                    // record_uid holds several uids joined by ';', so "a;b" gives [a, b]. Only
                    // task data for these uids and documents is passed on, after LineConsumer(1)
                    // has run over each line.
                    List uids = Arrays.asList(((WareLine) source).record_uid.split(";"));
                    TaskData2 data = TaskData2.filterByUidList((TaskData2) result.getValue(), list, uids);
                    Arrays.stream(data.OperationData).forEach(new LineConsumer(1));
                    activity.resultLauncher.launch(OperationReplacement.createIntent(activity, null, activity.op,
                            activity.opId, activity.counterpartId, activity.docNum, activity.zoneBarcode,
                            activity.onlyAssigned, data));
                } else {
                    String message = result.getMessage();
                    // A failure with an empty message ends silently.
                    if (!TextUtils.isEmpty(message)) {
                        androidx.activity.result.c.showInfoDialog(message, activity);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult(ActionResult result) {
        Object source = this.source;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            default: {
                TabPagerAdapter adapter = (TabPagerAdapter) target;
                ProductDetailFragment fragment = (ProductDetailFragment) source;
                TabLayout tabs = (TabLayout) payload;
                // Pairs the adapter and the tab strip for SwitchCallback.accept(Object), which
                // sets the page count and tab visibility from a PhotoInfo.
                result.handleResultWithFallback(new SwitchCallback(adapter, 12, tabs), fragment.requireActivity());
                return;
            }
            case 2: {
                RemainsActivity activity = (RemainsActivity) target;
                if (result.value.isPresent()) {
                    String[] printers = (String[]) result.getValue();
                    // An empty printer list is reported instead of opening the quantity dialog.
                    if (printers.length == 0) {
                        androidx.activity.result.c.showInfoDialog("No printers found.", activity);
                    } else {
                        Double qty = (Double) payload;
                        // The default label count is the payload quantity rounded to the nearest
                        // whole number, so 2.6 gives 3; with no quantity it is 1. SwitchCallback
                        // kind 8 then queues the print job for the ware in source.
                        QuantityDialogFragment.newInstance(qty == null ? 1L : Math.round(qty.doubleValue()), 0L, null, null, printers,
                                new SwitchCallback(activity, 8, (WareInfo) source))
                                .show(activity.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
                    }
                } else {
                    androidx.activity.result.c.showInfoDialog(result.getMessage(), activity);
                }
                return;
            }
        }
    }
}
