/*
 * Base for the app's activities. On creation it applies the stored screen orientation, hides the
 * soft keyboard and registers itself as the app's current activity. Subclasses get helpers for
 * info dialogs, toasts and a busy state that blocks touches while an optional loading view is
 * shown.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlanix.App;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.BaseScreen;

public abstract class BaseActivity extends AppCompatActivity implements BaseScreen {

    public View loadingView;
    public boolean busy;
    public Button button;
    public EditText[] editTexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored int (key "" in preferences "ORIENTATION") maps 0 to portrait, 1 to reverse
        // landscape (8) and 2 to landscape (0). Any other value leaves the orientation as it is.
        int iord = getSharedPreferences("ORIENTATION", 0).getInt("", 0);
        if (iord == 0) {
            setRequestedOrientation(1);
        } else if (iord != 1) {
            if (iord == 2) {
                setRequestedOrientation(0);
            }
        } else {
            setRequestedOrientation(8);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Set on every creation, so the most recently created activity becomes the current one.
        App.instance.currentActivity = this;
    }

    public void setLoadingView(View loadingView2) {
        this.loadingView = loadingView2;
    }

    public void focusFirstEmptyOrButton(boolean z) {
        // Uses the editTexts and button fields, which a subclass has to fill in first.
        androidx.activity.result.c.focusFirstEmptyOrButton(editTexts, button, z);
    }

    /**
     * Empty by default. Subclasses override it to react to a scanned code.
     */
    public void onScan(String code) {
    }

    public final void showFormattedMessage(int i, Object... objArr) {
        androidx.activity.result.c.showInfoDialog(getString(i, objArr), this);
    }

    public void showErrorMessage(String str) {
        androidx.activity.result.c.showInfoDialog(str, this);
    }

    public final void showFormattedToast(int i, Object... objArr) {
        String string = getString(i, objArr);
        showToast(string);
    }

    public final void showToast(CharSequence charSequence) {
        Toast.makeText(this, charSequence, Toast.LENGTH_LONG).show();
    }

    public final void setBusy(boolean z) {
        if (z) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches until setBusy(false) clears it.
            // The loading view is optional.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            this.busy = true;
            return;
        }
        // Clearing the flag and hiding the view mirror the busy branch, and busy tracks the
        // current state.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        this.busy = false;
    }
}
