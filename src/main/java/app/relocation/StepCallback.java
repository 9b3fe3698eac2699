/*
 * Chains the checks made after a barcode scan during relocation. One callback class does this,
 * with a mode fixed at construction choosing the step, and the scanned barcode travels with each
 * step. A location reply (mode 0) is checked against the current movement document. A true answer
 * to that check (mode 3) loads operations for the barcode. A container reply (mode 1) is checked
 * against the current line's tare and then starts ReloadTask on a new thread.
 */
package app.relocation;

import com.norlanix.CardBinding;
import android.content.Context;
import android.text.TextUtils;

import androidx.activity.result.c;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;

import com.norlanix.App;
import com.norlanix.ContainerInfo3;
import com.norlanix.Location;
import com.norlanix.LocationRecord;

import java.util.Objects;

import java.util.UUID;

public final class StepCallback implements ObjectListener, ResultCallback {
    public final String barcode;
    public final OperationRelocationState presenter;
    public final int switching_field;

    public StepCallback(OperationRelocationState relocationPresenter, String str, int r3) {
        this.switching_field = r3;
        this.presenter = relocationPresenter;
        this.barcode = str;
    }

    @Override
    public void onResult(ActionResult actionResult) {
        // Each onResult mode passes the result on with the next step as its target: mode 2 leads
        // to 3, mode 4 leads to 1, and any other mode leads to 0.
        switch (this.switching_field) {
            case 2:
                OperationRelocationState relocationPresenter = this.presenter;
                actionResult.handleResultWithFallback(new StepCallback(relocationPresenter, this.barcode, 3), relocationPresenter.context);
                return;
            case 4:
                OperationRelocationState relocationPresenter2 = this.presenter;
                actionResult.handleResultWithFallback(new StepCallback(relocationPresenter2, this.barcode, 1), relocationPresenter2.context);
                return;
            default:
                OperationRelocationState relocationPresenter3 = this.presenter;
                actionResult.handleResultWithFallback(new StepCallback(relocationPresenter3, this.barcode, 0), relocationPresenter3.context);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                Location location = (Location) obj;
                OperationRelocationState fragment = this.presenter;
                String locUID = location.locUID;
                String uidDocMovement = fragment.currentPortionTask.uidDocMovement;
                StepCallback stepCallback = new StepCallback(fragment, this.barcode, 2);
                ResultHandler resultHandler = new ResultHandler(fragment, 3);
                // UUID.fromString throws IllegalArgumentException when locUID is not a UUID
                // string, so no call is sent in that case. The reply returns to mode 2, and errors
                // go to ResultHandler mode 3, which shows the error view and a toast.
                App.getApiService().checkLocationReplace(new LocationRecord(UUID.fromString(locUID), uidDocMovement)).enqueue(new CardBinding(stepCallback, 9, resultHandler));
                return;
            case 1:
                ContainerInfo3 info = (ContainerInfo3) obj;
                OperationRelocationState relocationPresenter = this.presenter;
                boolean equals = Objects.equals(info.tareName, relocationPresenter.currentLine.name_Tare);
                Context context = relocationPresenter.context;
                // A tare name that differs from the current line's is rejected only when
                // assignment tare for tasks is enabled.
                if (!equals && relocationPresenter.settings.useAssignmentTareForTask) {
                    c.showInfoDialog(context.getString(2131886372, new Object[0]), context);
                    return;
                }
                // This is stored before the tare barcode check, so it stays set even when that
                // check rejects the scan.
                relocationPresenter.scannedLocation = this.barcode;
                // A scan is rejected when the line names a tare barcode and the scan matches
                // neither that barcode nor the line's tare value. For example, with line barcode
                // "T1" and tare "X", a scan of "T2" is rejected and a scan of "X" passes.
                if (!TextUtils.isEmpty(relocationPresenter.currentLine.container_Tare_bc) && !Objects.equals(relocationPresenter.currentLine.container_Tare_bc, this.barcode) && !Objects.equals(relocationPresenter.currentLine.container_Tare, this.barcode)) {
                    c.showInfoDialog(context.getString(2131886373, new Object[0]), context);
                    return;
                } else {
                    // The reload runs off the calling thread, and doUpdate is false only while the
                    // state is in the fixed container mode.
                    new Thread(new ReloadTask(relocationPresenter, !Objects.equals(relocationPresenter.mode, "ПеремещениеПереносногоКонтейнера"))).start();
                    return;
                }
            default:
                Boolean bool = (Boolean) obj;
                OperationRelocationState relocationPresenter2 = this.presenter;
                // A false answer leaves the state unchanged and loads nothing.
                if (bool.booleanValue()) {
                    relocationPresenter2.loadOperations(this.barcode);
                    return;
                }
                return;
        }
    }
}
