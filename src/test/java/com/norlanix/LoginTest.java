package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WarehouseServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private WarehouseServer server;

    @Before
    public void startServer() throws IOException {
        server = WarehouseServer.start(Paths.get("stubs/server/warehouse.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("URL", Context.MODE_PRIVATE).edit()
                .putString("saved_text_uri", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The login screen as the launcher starts it, through the server check and the licence check. */
    private MainActivity openLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Start.allowPhoneState(controller);
        String refused = controller.get().getString(R.string.licensenotcorrect);
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains(refused));
        return controller.get();
    }

    static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    @Test
    public void refusedLicenceIsReportedAndLoginStaysHiddenWhileSettingsOpen() {
        MainActivity activity = openLogin();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.licensenotcorrect)));
        assertEquals(View.GONE, activity.binding.loginButton.getVisibility());
        activity.binding.scanButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(activity.deviceImei.isEmpty());
        assertEquals(activity.deviceImei, settings.getStringExtra("IMEINumber"));
    }

    /** Behind the licence: the screen's own next step after a passed check, then a password login. */
    private MainActivity logIn(String password) {
        MainActivity activity = openLogin();
        activity.updateAuthOptionView(true);
        activity.initUserSelection();
        MaterialAutoCompleteTextView users = (MaterialAutoCompleteTextView) activity.binding.userDropdown;
        assertEquals(2, users.getAdapter().getCount());
        users.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((TextInputEditText) activity.binding.passwordField).setText(password);
        activity.binding.loginButton.performClick();
        return activity;
    }

    private static boolean startedMainMenu(MainActivity activity) {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(MainOperationChoosingActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void passwordLoginAndWarehouseChoiceOpenTheMainMenu() {
        MainActivity activity = logIn("1234");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Склад возвратов", choices.getAdapter().getItem(1).toString());
        choices.performItemClick(null, 1, 1);
        assertTrue(startedMainMenu(activity));
        assertEquals("w-2", AppState.getInstance().settingsHolder.getUID());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysOnLogin() {
        MainActivity activity = logIn("0000");
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Неверное имя пользователя или пароль"));
        assertFalse(startedMainMenu(activity));
    }
}
