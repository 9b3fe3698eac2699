/*
 * One object serves as several listener types at once, and callbackKind, fixed at construction,
 * picks the branch each switch-based callback takes. Those callbacks only read a static constant
 * of the screen class for the selected kind into a local. loadImage is the one method that changes
 * a view, and onActivityResult also casts its argument. The only state shared between callbacks is
 * the kind, and they may be called in any order.
 */
package app.net;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
import com.google.android.material.tabs.TabLayout;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.ui.unit.UnitCallback;
import com.norlanix.QuantityListener;

import com.norlanix.BarcodeScannerActivity;
import com.norlanix.MainActivity;
import com.norlanix.NotificationReceiver;
import com.norlanix.OperationCallback;
import com.norlanix.OperationControl;
import com.norlanix.OperationMoving;
import com.norlanix.OperationProblemSituation;
import com.norlanix.OperationReplacement;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;

/**
 * Every listener interface is satisfied by this single class, so one instance per kind can be
 * handed to whichever API needs it.
 */
public final class ListenerDispatcher implements UnitCallback, MessageSink, TabConfigurationStrategy, ResultCallback, QuantityListener, ActivityResultCallback {
    /**
     * Selects the case in each switch below; a kind with no matching case falls to that switch's
     * default branch.
     */
    public final int callbackKind;

    public ListenerDispatcher(int kind) {
        this.callbackKind = kind;
    }

    private final void ignoreRowAction(TabLayout.Tab rowAction, int index) {
    }

    private final void ignoreStringEvent(String str) {
    }

    private final void ignoreResult(ActionResult actionResult) {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void show2(String str) {
        // Kinds 1 and 15 and every unmatched kind each read one constant, while kind 11 reads
        // none.
        switch (this.callbackKind) {
            case 1:
                int choosingMode = MainOperationChoosingActivity.DEFAULT_MODE;
                return;
            case 11:
                break;
            case 15:
                int notificationId = NotificationReceiver.NOTIFICATION_ID;
                break;
            default:
                int movingMode = OperationMoving.MODE_NONE;
                return;
        }
    }

    /**
     * The object must be a Drawable or the cast throws ClassCastException; null passes the cast
     * and clears the image.
     */
    public void loadImage(ImageView imageView, Object obj) {
        imageView.setImageDrawable((Drawable) obj);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab rowAction, int index) {
        // The kinds here differ from show2's, so kind 1 passed to this method falls to default and
        // reads OperationReplacement.DEFAULT_MODE; only kind 4 reads nothing.
        switch (this.callbackKind) {
            case 2:
                int documentMode = NewDocumentActivity.DEFAULT_MODE;
                return;
            case 4:
                break;
            case 17:
                int controlValue = OperationControl.initialValue;
                break;
            case 20:
                int movingMode = OperationMoving.MODE_NONE;
                return;
            case 21:
                int situationMode = OperationProblemSituation.NONE;
                return;
            default:
                int replacementMode = OperationReplacement.DEFAULT_MODE;
                return;
        }
    }

    @Override
    public void applyQuantity(double value) {
        int flag = OperationMovingWithoutScanActivity.DEFAULT_FLAG;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result must be a Boolean or null; any other type throws ClassCastException before
        // the switch runs.
        Boolean granted = (Boolean) result;
        switch (this.callbackKind) {
            case 12:
                int scannerValue = BarcodeScannerActivity.DEFAULT_ZERO;
                return;
            default:
                int position = MainActivity.DEFAULT_POSITION;
                return;
        }
    }

    @Override
    public void onResult(ActionResult actionResult) {
        // Kind 5 reads nothing, kind 14 reads the notification id, and every other kind takes the
        // default branch.
        switch (this.callbackKind) {
            case 5:
                break;
            case 14:
                int notificationId = NotificationReceiver.NOTIFICATION_ID;
                break;
            default:
                int movingMode = OperationMoving.MODE_NONE;
                return;
        }
    }
}
