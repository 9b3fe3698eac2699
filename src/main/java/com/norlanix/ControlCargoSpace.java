/*
 * Screen where the user enters a value and checks it on the server with CheckCargo. onCreate
 * inflates a drawer layout and requires a button and a text input. It wraps them in a CardBinding
 * and attaches focus, key and click handlers built with this activity. checkCargo moves focus to
 * the button on success and clears the input on failure.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.CardBinding;
import com.norlanix.view.TextInputEditTextWMS;
import app.ui2.BaseActivity;
import app.navigation.AppUtils;

public class ControlCargoSpace extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
	public static final int DEFAULT_ZERO = 0;
    public CardBinding bindingHolder;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492898, null, false);
        // Views are looked up by hand; a missing one fails the same way generated view binding does
        int id = 2131296395;
        Button button = (Button) AppUtils.findChildViewById(view, 2131296395);
        if (button != null) {
            DrawerLayout layout = (DrawerLayout) view;
            TextInputEditTextWMS input = (TextInputEditTextWMS) AppUtils.findChildViewById(view, 2131296732);
            if (input != null) {
                // The button goes into the slot named surfaceView and the input into titleView,
                // and every later cast depends on this placement.
                bindingHolder = new CardBinding(layout, button, input, 12);
                setContentView(layout);

                ((TextInputEditTextWMS) bindingHolder.titleView).setOnFocusChangeListener(new FocusHandler(1, this));
                ((TextInputEditTextWMS) bindingHolder.titleView).setOnKeyListener(new DispatchingKeyListener(1, this));
                ((Button) bindingHolder.surfaceView).setOnClickListener(new ViewClickDispatcher(3, this));
                return;
            }
            // id moves to the input's ID only after the button was found, so the exception names
            // the first view that is missing.
            id = 2131296732;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void checkCargo() {
        String uid = ((TextInputEditTextWMS) bindingHolder.titleView).getText().toString();
        // Empty input only shows an error; nothing is sent to the server.
        if (uid.isEmpty()) {
            showFormattedMessage(R.string.error_not_specified);
            return;
        }
        LocationCellRequest request = new LocationCellRequest(uid, Boolean.FALSE);
        FalseResult result = (FalseResult) androidx.activity.result.c.fetchOrShowError("CheckCargo", request, FalseResult.class, true, this);
        // A response with a non-empty error counts as a failure just like a null one, so both
        // clear the field for a new entry.
        if (result == null || !result.getError().isEmpty()) {
            result = null;
        }
        if (result == null) {
            ((TextInputEditTextWMS) bindingHolder.titleView).setText("");
            return;
        }
        ((Button) bindingHolder.surfaceView).requestFocus();
    }

}
