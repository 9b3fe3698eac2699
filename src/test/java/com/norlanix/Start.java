/*
 * Runs the app's start once for inspection: WarehouseServer.start loads its data from
 * stubs/server/warehouse.json, the server's url() is written where the settings keep the server
 * URL, and the manifest's launcher activity is built with the launch intent. After granting
 * READ_PHONE_STATE and resuming, it waits for a dialog, prints the visible view tree and every
 * showing dialog to standard output, and renders the window to a PNG. The server is stopped in a
 * finally block whatever happens. waitFor is also the polling helper that ServiceTest relies on.
 */
package com.norlanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WarehouseServer;

/**
 * The program's start (README): the server stand-in on loopback, its URL in the app's settings, then
 * the launcher activity under Robolectric as Android creates it. The phone-state permission prompt is
 * answered "allow"; the screen's visible views and its open dialogs are printed, and the window saved as
 * target/start.png.
 * Not part of the test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws IOException, ClassNotFoundException {
        WarehouseServer server = WarehouseServer.start(Paths.get("stubs/server/warehouse.json"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the URL is stored before the activity is built.
            app.getSharedPreferences("URL", Context.MODE_PRIVATE).edit().putString("saved_text_uri", server.url()).commit();
            // The launcher activity as the manifest declares it (MAIN/LAUNCHER).
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class is looked up from the launch intent, so whatever the manifest names is
            // started; asSubclass throws ClassCastException if that class is not an Activity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            allowPhoneState(controller);
            // waitFor never fails, so if no dialog shows within its limit the dump simply goes
            // ahead without one.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Activity activity = controller.get();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also returns dialogs shown earlier and since dismissed, so only
                // those still showing are printed.
                if (dialog.isShowing()) {
                    System.out.println("== dialog");
                    print(dialog.getWindow().getDecorView(), "");
                }
            }
            save(activity.getWindow().getDecorView(), "target/start.png");
        } finally {
            server.stop();
        }
    }

    /** The permission prompt answered "allow", as a person would; the activity resumes after it. */
    static void allowPhoneState(ActivityController<? extends Activity> controller) {
        // Granting on the application shadow makes permission checks report READ_PHONE_STATE as
        // granted; the pause and resume give the activity a fresh onResume in which to see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        controller.pause().resume();
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 000 ms. The loop returns silently when it expires, so callers must
        // assert the condition themselves.
        long end = System.currentTimeMillis() + 20_000;
        do {
            // idle runs every due main-looper task, including callbacks that background threads
            // have posted, before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A 20 ms pause lets other threads progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting instead of swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not resource entries, such as generated ones, make this throw, and
                // the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            line.append(" hint=\"").append(((TextInputLayout) view).getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so the decor view prints at column 0, its children
                // at 2, grandchildren at 4.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View view, String path) throws IOException {
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height, so nothing is saved then.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved: " + path);
    }
}
