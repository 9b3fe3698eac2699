/*
 * Exercises the app's service features end to end against the server object inherited from
 * TerminalTest: settings entered on the settings screen and then read by the login and applied by
 * other screens, the optional performance log and its upload, self-update by download and
 * installer hand-off, the crash-report screen, and the alarm-driven notification check. Every test
 * reaches the settings through the login screen via openSettings. installerStartedBy waits for the
 * asynchronous download. Results are observed in shared state rather than return values: AppState,
 * App.instance, SharedPreferences, and server.data or server.log, which record what the app sent.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServiceTest extends TerminalTest {
    /**
     * The settings screen is only reached from the login, so a login is opened first and
     * started(...) picks up the SettingsActivity that the scan button's click launched.
     */
    private SettingsActivity openSettings() {
        MainActivity login = openLogin();
        login.binding.scanButton.performClick();
        return started(login, SettingsActivity.class);
    }

    /** The system installer's intent, once the download has ended. */
    private static Intent installerStartedBy(Activity activity) {
        // A lambda can only capture effectively final locals, so the found intent is kept in a
        // one-element array.
        Intent[] installer = new Intent[1];
        Start.waitFor(() -> {
            // Every poll drains all queued starts and keeps the last ACTION_VIEW one, because
            // other activity starts can come before the installer's; a found intent survives later
            // polls that bring nothing new.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                installer[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer[0];
            }
            return installer[0] != null;
        });
        // If the 20-second limit in waitFor passes without an ACTION_VIEW start, this is null and
        // the caller's getType() throws NullPointerException.
        return installer[0];
    }

    @Test
    public void settingsKeepWhatTheLoginReadsAndWhatTheScreensApply() throws Exception {
        SettingsActivity settings = openSettings();
        settings.inventoryNumberView.setText("ИНВ-0042");
        settings.deviceNumberView.setText("ТСД-7");
        settings.licenseNumberView.setText("Л-123");
        ((SwitchCompat) settings.findViewById(2131297266)).performClick();
        ((Spinner) settings.findViewById(2131297232)).setSelection(2);
        // Position 1 of the language spinner is the choice that the assertion below expects to be
        // stored as "en".
        settings.messageLanguageSpinner.setSelection(1);
        // Spinner selections reach their listeners on a later main-looper pass, so the test polls
        // until selectedOrientation has become 2 before the click below.
        Start.waitFor(() -> settings.selectedOrientation == 2);
        settings.findViewById(2131296452).performClick();
        // After the click the screen must be closing and the message language must be stored under
        // LANG/saved_msg_lang.
        assertTrue(settings.isFinishing());
        assertEquals("en", RuntimeEnvironment.getApplication().getSharedPreferences("LANG", Context.MODE_PRIVATE).getString("saved_msg_lang", ""));

        // A fresh login must read back what was saved: the inventory number into counterpartyUid,
        // the device number into workType, the licence number into pathCode, and landscape as its
        // requested orientation.
        MainActivity login = openLogin();
        assertEquals("ИНВ-0042", AppState.getInstance().counterpartyUid);
        assertEquals("ТСД-7", AppState.getInstance().workType);
        assertEquals("Л-123", AppState.getInstance().pathCode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, login.getRequestedOrientation());

        MainOperationChoosingActivity menu = openMainMenu();
        tap(menu.navigationHelper.getMenu(), R.id.mi_find_rests);
        RemainsActivity remains = started(menu, RemainsActivity.class);
        // One of the settings changed above must reach this screen: the remains barcode field has
        // to carry a custom end icon.
        TextInputLayout field = ((TextInputEditTextWMS) remains.findViewById(R.id.remainsBarcodeInput)).getTextInputLayout();
        assertEquals(TextInputLayout.END_ICON_CUSTOM, field.getEndIconMode());

        SettingsActivity again = openSettings();
        // An entry is seeded first so that the clear can be seen to empty ALREADY_OPENED.
        RuntimeEnvironment.getApplication().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE).edit().putBoolean("d-1", true).commit();
        again.findViewById(R.id.clearDataButton).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE).getAll().isEmpty());
        // Clearing data must leave the inventory-number preferences as they were.
        assertEquals("ИНВ-0042", RuntimeEnvironment.getApplication().getSharedPreferences("INVENTORY_NUMBER", Context.MODE_PRIVATE).getString("", ""));
    }

    @Test
    public void theSwitchedOnPerformanceLogRecordsServerCallsAndIsUploadedButNotEmpty() {
        SettingsActivity settings = openSettings();
        ((SwitchCompat) settings.findViewById(2131297274)).performClick();
        assertTrue(App.instance.collectPerfData);
        settings.findViewById(2131296387).performClick();
        Start.waitFor(() -> dialogText().contains("Нет данных производительности"));
        // An upload with nothing recorded yet only shows the no-data dialog and sends nothing to
        // perfData.
        assertEquals(0, server.log("perfData").size());
        openMainMenu();
        // Opening the main menu makes server calls, and with the flag on they are written to
        // perfDb.
        assertFalse(App.instance.perfDb.perfDao().getAll().isEmpty());
        server.endSessions(); // the settings are the login's: the log goes without a session
        SettingsActivity again = openSettings();
        again.findViewById(2131296387).performClick();
        // A real upload empties the local table, and the server must have received the recorded
        // request line.
        assertTrue(App.instance.perfDb.perfDao().getAll().isEmpty());
        assertTrue(server.log("perfData").toString().contains("GetOperationsCountByZone 2 :: Requesting"));
    }

    @Test
    public void theUpdateButtonDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        SettingsActivity settings = openSettings();
        // The shadow package manager answers canRequestPackageInstalls() with true, so the app
        // sees install permission as granted.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        Button update = settings.findViewById(2131296457);
        update.performClick();
        // The button is disabled by the click itself, before any download result arrives.
        assertFalse(update.isEnabled());
        Intent installer = installerStartedBy(settings);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        byte[] apk = Files.readAllBytes(Paths.get(settings.getExternalFilesDir(null).getPath(), "update.apk"));
        // The file saved as update.apk in the external files directory must hold exactly the
        // server's updatePackage content, compared as UTF-8 text.
        assertEquals(server.data.get("updatePackage").getAsString(), new String(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void aNewerVersionOnTheServerStartsTheDownloadFromTheLogin() {
        // The test depends on "1.1" being newer than App.instance.versionName, which is what makes
        // checkAutoUpdate start a download.
        server.data.addProperty("currentVersion", "1.1");
        MainActivity login = openLogin();
        shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
        // Behind the licence: a release build's next step after a passed check.
        App.getApiService().checkAutoUpdate(new VersionInfo(App.instance.versionName))
                .enqueue(new CardBinding(new MainActivityCallback(login, 1), 9, new MainActivityCallback(login, 2)));
        assertEquals("application/vnd.android.package-archive", installerStartedBy(login).getType());
        // While the update runs, the login button must no longer be shown.
        assertFalse(login.binding.loginButton.isShown());
    }

    @Test
    public void anUncaughtExceptionEndsOnTheCrashReportWhichReturnsToTheLogin() {
        // The default handler is the one expected to start the crash report and then exit the
        // process.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, so the handler's System.exit becomes a SecurityException and the test
        // JVM keeps running; the empty checkPermission lets every other check pass, including
        // restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("Ячейка не найдена"));
        } catch (SecurityException exited) {
            // The handler must exit with status 1.
            assertEquals("exit 1", exited.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The handler starts the report from the application context, so the intent is found on
        // the application's shadow, not an activity's.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.norlanix.CRASH_REPORT", report.getAction());
        // Built from the captured intent so the screen gets the report it carries.
        CrashReport crash = org.robolectric.Robolectric.buildActivity(CrashReport.class, report).setup().get();
        String text = ((android.widget.TextView) crash.findViewById(R.id.crash_message)).getText().toString();
        assertTrue(text.contains("IllegalStateException: Ячейка не найдена"));
        assertTrue(text.contains("App version: " + App.instance.versionName));
        ClipboardManager clipboard = (ClipboardManager) crash.getSystemService(Context.CLIPBOARD_SERVICE);
        // The screen must also put the whole report text on the clipboard.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        crash.findViewById(R.id.action_crash_reset).performClick();
        // The reset action must start the login activity.
        assertEquals(MainActivity.class.getName(), shadowOf(crash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationAlarmShowsTheUsersNotificationsConfirmsThemAndATapOpensTheMainMenu() throws Exception {
        // Set before the main menu opens, since opening it is what schedules the alarm fetched
        // below.
        server.data.getAsJsonObject("settings").addProperty("notificationCheckTimeout", 1);
        MainOperationChoosingActivity menu = openMainMenu();
        AlarmManager alarms = (AlarmManager) menu.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent directly runs the check without waiting for the
        // alarm's time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for both effects: a posted notification and the server's first notification marked
        // confirmed.
        Start.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty()
                && server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().has("confirmed"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Отбор заказа №1003 назначен вам", shadowOf(shown).getContentText().toString());
        // Tapping the notification must open the main menu.
        assertEquals(MainOperationChoosingActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
