/*
 * Drives the login screen under Robolectric and checks where each outcome leads. A refused licence
 * shows its message, hides the login button and lets the scan button start settings with the
 * device's IMEI. A right password leads through a warehouse choice to the main menu, and a wrong
 * one keeps the user on the login screen. Each test starts from a helper inherited from
 * TerminalTest.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends TerminalTest {
    @Test
    public void refusedLicenceIsReportedAndLoginStaysHiddenWhileSettingsOpen() {
        MainActivity activity = openLogin();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.licensenotcorrect)));
        assertEquals(View.GONE, activity.binding.loginButton.getVisibility());
        activity.binding.scanButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // This is checked as non-empty first, so that the equality below cannot pass on two empty
        // values.
        assertFalse(activity.deviceImei.isEmpty());
        assertEquals(activity.deviceImei, settings.getStringExtra("IMEINumber"));
    }

    /**
     * Drains the activities this screen started, oldest first, and returns true at the first one
     * that is the main menu; intents without a component are skipped. Because starts are consumed,
     * a second call only sees later ones.
     */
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
        // Position 1 is the second warehouse, whose label is asserted just above; choosing it must
        // store "w-2" as the settings UID.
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
