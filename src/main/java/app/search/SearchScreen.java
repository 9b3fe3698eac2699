/*
 * Dialog fragment that builds two text fields in code, loads the user list into a WmsController,
 * preselects the default user from its arguments and wires the OK button once the dialog is shown.
 * Create it through newInstance, because onCreateDialog needs the "user" argument that newInstance
 * sets.
 */
package app.search;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.adapters.ClickHandler;
import app.compat.ActivityHost;
import app.dialogs.ServerApi;
import app.net.ClickDispatcher;
import app.net.TextWatcherAdapter;
import app.ui.listeners.KeyPressListener;
import app.wms.view.WmsController;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.R;
import com.norlanix.UserInfo;
import com.norlanix.WareLine;

import java.util.ArrayList;

/**
 * Dialog that changes the executor of an operation's lines: the user is chosen from the list or
 * by scanning the barcode of the user's card. OK commits the change and runs onChanged.
 */
public class SearchScreen extends ActivityHost {
    public WmsController controller;
    public Views binding;
    public Runnable onChanged;

    /** The fields of the dialog: the scanned barcode of a user and the chosen user's name. */
    public static final class Views {
        public TextInputEditText input;
        public TextInputEditText userField;
    }

    public static SearchScreen newInstance(Runnable onChanged, WareLine[] lines, UserInfo defaultUser) {
        SearchScreen screen = new SearchScreen();
        // The lines go into a static field shared by every controller, so a second dialog replaces
        // the first one's lines.
        WmsController.operationLines = lines;
        screen.onChanged = onChanged;
        Bundle args = new Bundle();
        // The default user travels as JSON in the arguments, which the system keeps across
        // recreation; onChanged does not.
        args.putString("user", androidx.activity.result.c.toJson(defaultUser));
        screen.setArguments(args);
        return screen;
    }

    private TextInputEditText field(LinearLayout root, int hint) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        edit.setSingleLine(true);
        layout.addView(edit);
        layout.setHint(getString(hint));
        root.addView(layout);
        return edit;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, for example 32 at density 2; the bottom edge gets no padding.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, 0);
        this.binding = new Views();
        this.binding.input = field(root, R.string.enter_shk);
        this.binding.userField = field(root, R.string.login_user_hint);
        // The user field takes no typing and no focus; it reacts only to its click listener.
        this.binding.userField.setInputType(InputType.TYPE_NULL);
        this.binding.userField.setFocusable(false);

        WmsController controller = new WmsController();
        controller.holder = this;
        ArrayList users = ServerApi.getUserList(requireContext());
        // A null user list becomes an empty one, so the controller always has a list.
        controller.store = users == null ? new ArrayList() : users;
        this.controller = controller;
        UserInfo defaultUser = (UserInfo) androidx.activity.result.c.loadTypedValue(UserInfo.class, requireArguments().getString("user"));
        // A default user with an empty UID is not applied.
        if (defaultUser != null && !defaultUser.getUserUID().isEmpty()) {
            controller.setUser(defaultUser);
        }

        this.binding.input.setOnKeyListener(new KeyPressListener(9, this));
        this.binding.userField.setOnClickListener(new ClickDispatcher(29, this));
        this.binding.userField.addTextChangedListener(new TextWatcherAdapter(3, this));

        // The OK button gets a null listener here and its own listener in the show listener; a
        // listener set on the button replaces the dialog's automatic dismiss, so the dialog closes
        // only through dismiss().
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_user)
                .setView(root)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The buttons exist only once the dialog is shown, so OK is fetched here.
        dialog.setOnShowListener(shown -> {
            Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // The controller keeps a reference to the OK button.
            controller.extra = ok;
            ok.setOnClickListener(new ClickHandler(controller, 9, (Runnable) () -> {
                // A dialog the system recreated has no onChanged; every caller's closes the host.
                if (this.onChanged != null) {
                    this.onChanged.run();
                } else {
                    requireActivity().finish();
                }
                dismiss();
            }));
        });
        return dialog;
    }
}
