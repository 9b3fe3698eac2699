/*
 * Filters key presses for several screens, with the branch chosen by the type code given at
 * construction. Each branch passes the event to c.shouldHandleKeyEvent. When that returns false
 * the key is consumed, silently for codes 0 and 1, and with a wrong_entry toast for code 2 and any
 * other code. When it returns true, onKey returns false and the view processes the key itself.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.c;

import com.norlanix.OperationMoving;
import com.norlanix.OperationReplacement;
import com.norlanix.R;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

public final class OperationKeyListener implements View.OnKeyListener {

    public final int type;

    public OperationKeyListener(int i) {

        this.type = i;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        switch(type) {

            case 0 -> {

                int mode = MainOperationChoosingActivity.mode;

                // Returning true consumes the key. When c.shouldHandleKeyEvent(event) holds, the method falls through
                // to return false and the view handles the key normally.
                if(!c.shouldHandleKeyEvent(
                        event)) {

                    return true;
                }
            }
            case 1 -> {

                int mode = MainOperationChoosingActivity.mode;

                if(!c.shouldHandleKeyEvent(
                        event)) {

                    return true;
                }
            }
            case 2 -> {

                int mode = OperationMoving.mode;

                if(!c.shouldHandleKeyEvent(event)) {

                    // The toast is shown with the context of the view that received the key.
                    c.showToastFromRes(
                            R.string.wrong_entry, view.getContext());

                    return true;
                }
            }
            default -> {

                int mode = OperationReplacement.mode;

                if(!c.shouldHandleKeyEvent(event)) {

                    c.showToastFromRes(
                            R.string.wrong_entry, view.getContext());

                    return true;
                }
            }
        }

        return false;
    }
}
