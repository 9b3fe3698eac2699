/*
 * Handles replies and errors in the relocation flow. A mode number chosen at construction decides
 * what each callback does, and all of them act on the shared OperationRelocationState. onResult
 * stores a loaded TaskData2 and then opens the quantity dialog, shows a substitution hint,
 * switches to a fixed fallback mode and reloads, or finishes the activity. accept records a chosen
 * user and may open the container purpose screen, and show2 reports an error text. Mode 5 and the
 * default branch of onResult differ only in how they treat an empty reply and which step follows.
 */
package app.relocation;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.result.c;

import app.priroto.RowFilter;
import app.dialogs.ServerApi;
import com.norlanix.DocumentRequest2;
import app.dialogs.ContextClickListener;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.navigation.AppUtils;

import com.norlanix.AppState;
import com.norlanix.BaseUnit;
import com.norlanix.OperationSettings;
import com.norlanix.TaskData2;
import com.norlanix.WareLine;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;

import java.util.Objects;

public final class ResultHandler implements ResultCallback, MessageSink, ObjectListener {
    public final OperationRelocationState presenter;
    /**
     * This picks the branch in each callback, and the same number can mean different things in
     * onResult and show2.
     */
    public final int switching_field;

    public ResultHandler(OperationRelocationState presenter, int r2) {
        this.switching_field = r2;
        this.presenter = presenter;
    }

    @Override
    public void onResult(ActionResult actionResult) {
        switch (this.switching_field) {
            case 0:
                OperationRelocationState relocationPresenter = this.presenter;
                // Passes the result on with a mode-2 handler as its target and the state's context
                // for the fallback.
                actionResult.handleResultWithFallback(new ResultHandler(relocationPresenter, 2), relocationPresenter.context);
                return;
            case 5:
                OperationRelocationState relocationPresenter2 = this.presenter;
                if (actionResult.value.isPresent()) {
                    relocationPresenter2.operationData = (TaskData2) actionResult.getValue();
                    // On an empty reply in any other mode, the state switches to the fixed mode
                    // string and requests again. If that reply is also empty, its mode-7 handler
                    // takes the default branch and finishes the activity. An empty reply that
                    // arrives already in the fixed mode finishes at once.
                    if (relocationPresenter2.operationData.OperationData.length == 0) {
                        if (Objects.equals(relocationPresenter2.mode, "ПеремещениеПереносногоКонтейнера")) {
                            relocationPresenter2.activity.finish();
                            return;
                        } else {
                            // The mode is stored before the new request is sent, so later steps
                            // and a later empty reply see the fixed mode.
                            relocationPresenter2.mode = "ПеремещениеПереносногоКонтейнера";
                            ServerApi.submitOperation(new DocumentRequest2(relocationPresenter2.docNum, relocationPresenter2.zoneBarcode, "ПеремещениеПереносногоКонтейнера", relocationPresenter2.opId, relocationPresenter2.counterpartId, relocationPresenter2.onlyAssigned, relocationPresenter2.autoMode), new ResultHandler(relocationPresenter2, 7), new ResultHandler(relocationPresenter2, 8));
                            return;
                        }
                    }
                    // A non-empty reply selects the current operation first and then opens the
                    // quantity dialog, in that order.
                    relocationPresenter2.selectCurrentOperation();
                    relocationPresenter2.openQuantityDialog();
                    return;
                } else if (actionResult.isFlagged()) {
                    // A flagged reply acts only while a user name is stored: it clears the name
                    // and passes the message on with a ContextClickListener. When the name is
                    // already empty, nothing is shown.
                    if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                        AppState.getInstance().userName = null;
                        String message = actionResult.getMessage();
                        Context context = relocationPresenter2.context;
                        c.showMessageDialog(message, context, new ContextClickListener(context, 1));
                        return;
                    }
                    return;
                } else {
                    // Any other failure is shown as a toast.
                    relocationPresenter2.showToast(actionResult.getMessage());
                    return;
                }
            // This branch serves every mode except 0 and 5. Here an empty reply finishes the
            // activity at once, with no fallback mode.
            default:
                OperationRelocationState relocationPresenter3 = this.presenter;
                if (actionResult.value.isPresent()) {
                    relocationPresenter3.operationData = (TaskData2) actionResult.getValue();
                    WareLine[] wareLineArr = relocationPresenter3.operationData.OperationData;
                    OperationRelocationSynetorActivity operationRelocationSynetorActivity = relocationPresenter3.activity;
                    if (wareLineArr.length == 0) {
                        operationRelocationSynetorActivity.finish();
                        return;
                    }
                    // The first line becomes current. For example, with a reply of three lines,
                    // index 0 becomes current and all three stay in operationData.
                    relocationPresenter3.currentLine = wareLineArr[0];
                    OperationSettings operationSettings = relocationPresenter3.settings;
                    // The flow goes straight to the dialog unless transport units are in use and
                    // emptying a portable container is not allowed. In that case the substitution
                    // hint is shown instead.
                    if (!operationSettings.useTransportsUnits || operationSettings.allow_to_empty_portable_container) {
                        relocationPresenter3.selectCurrentOperation();
                        relocationPresenter3.openQuantityDialog();
                        return;
                    } else {
                        operationRelocationSynetorActivity.showHintFragment(relocationPresenter3.getSubstitutionHint());
                        return;
                    }
                } else if (actionResult.isFlagged()) {
                    if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                        AppState.getInstance().userName = null;
                        String message = actionResult.getMessage();
                        Context context = relocationPresenter3.context;
                        c.showMessageDialog(message, context, new ContextClickListener(context, 1));
                        return;
                    }
                    return;
                } else {
                    relocationPresenter3.showToast(actionResult.getMessage());
                    return;
                }
        }
    }

    @Override
    public void accept(Object obj) {
        // Receives the chosen user and stores it, and OperationRequestConsumer later sends its uid
        // with move requests.
        BaseUnit baseUnit = (BaseUnit) obj;
        OperationRelocationState relocationPresenter = this.presenter;
        relocationPresenter.user = baseUnit;
        relocationPresenter.openQuantityDialog();
        OperationSettings operationSettings = relocationPresenter.settings;
        // operationData must already be loaded when this runs. anyMatch is true only when the list
        // has an element, so get(0) below always has one to return.
        if (operationSettings != null && operationSettings.useAssignmentTareForTask && relocationPresenter.operationData.portionTask.stream().anyMatch(new RowFilter(7))) {
            AppUtils.startContainerPurposeActivity(relocationPresenter.context, relocationPresenter.operationData.OperationData, -1, relocationPresenter.settings.tareForTaskSimpleChoiceMode, relocationPresenter.operationData.portionTask.get(0).uidPortionTask);
        }
    }

    @Override
    public void show2(String str) {
        // Every mode except 4 shows the error view and then the toast; mode 4 shows only the
        // toast.
        switch (this.switching_field) {
            case 1:
                OperationRelocationState relocationPresenter = this.presenter;
                relocationPresenter.showErrorMessage();
                relocationPresenter.showToast(str);
                return;
            case 3:
                OperationRelocationState relocationPresenter2 = this.presenter;
                relocationPresenter2.showErrorMessage();
                relocationPresenter2.showToast(str);
                return;
            case 4:
                this.presenter.showToast(str);
                return;
            case 6:
                OperationRelocationState relocationPresenter3 = this.presenter;
                relocationPresenter3.showErrorMessage();
                relocationPresenter3.showToast(str);
                return;
            case 8:
                OperationRelocationState relocationPresenter4 = this.presenter;
                relocationPresenter4.showErrorMessage();
                relocationPresenter4.showToast(str);
                return;
            case 9:
                OperationRelocationState relocationPresenter5 = this.presenter;
                relocationPresenter5.showErrorMessage();
                relocationPresenter5.showToast(str);
                return;
            case 10:
                OperationRelocationState relocationPresenter6 = this.presenter;
                relocationPresenter6.showErrorMessage();
                relocationPresenter6.showToast(str);
                return;
            default:
                OperationRelocationState relocationPresenter7 = this.presenter;
                relocationPresenter7.showErrorMessage();
                relocationPresenter7.showToast(str);
                return;
        }
    }
}
