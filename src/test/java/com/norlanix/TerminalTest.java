package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import stubserver.WarehouseServer;

/**
 * The steps every job test shares: the server stand-in on loopback with its URL in the app's
 * settings, a login behind the licence check, the screens a tap starts, and a scanner's input.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TerminalTest {
    protected WarehouseServer server;

    @Before
    public void startServer() throws IOException, ReflectiveOperationException {
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
        // test new directories: a cache of an earlier test would refuse this test's files.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = WarehouseServer.start(Paths.get("stubs/server/warehouse.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("URL", Context.MODE_PRIVATE).edit()
                .putString("saved_text_uri", server.url()).commit();
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // The app's calls still under way end now: an answer posted after the test would run on the
        // next test's main thread before its application exists.
        if (App.instance.apiService != null) {
            Object calls = Proxy.getInvocationHandler(App.instance.apiService);
            Field retrofit = calls.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(calls)).callFactory();
            client.dispatcher().cancelAll();
            Start.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        }
        server.stop();
    }

    /** The login screen as the launcher starts it, through the server check and the licence check. */
    protected MainActivity openLogin() {
        Dialog earlier = ShadowDialog.getLatestDialog();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Start.allowPhoneState(controller);
        String refused = controller.get().getString(R.string.licensenotcorrect);
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != earlier && text(ShadowDialog.getLatestDialog()).contains(refused));
        return controller.get();
    }

    /** Behind the licence: the screen's own next step after a passed check, then a password login. */
    protected MainActivity logIn(String password) {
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

    /** The first user logged in, the main warehouse chosen: the main menu with its operations loaded. */
    protected MainOperationChoosingActivity openMainMenu() {
        return openMainMenu("Основной склад");
    }

    /** The first user logged in, the warehouse of that name chosen: the main menu with its operations loaded. */
    protected MainOperationChoosingActivity openMainMenu(String warehouse) {
        MainActivity login = logIn("1234");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choices.getAdapter().getItem(i).toString().equals(warehouse)) {
                choices.performItemClick(null, i, i);
            }
        }
        MainOperationChoosingActivity menu = started(login, MainOperationChoosingActivity.class);
        Start.waitFor(() -> !menu.isLoading);
        return menu;
    }

    /** The data's wares, by readable names. */
    protected static final String APPLE = "86547663-e522-58eb-881a-8c72513384b1", BREAD = "b06250b6-15b0-566d-bf1b-f09c057ce69f",
            BREAD2 = "3b984f38-cef2-58a2-b86e-cd956573bce5", CHEESE = "ab9d49b0-4111-5b00-a1c8-d46f3deda4e9",
            KEFIR = "a2fce515-7934-554a-8588-a57ea0f2df67", KETTLE = "04042ad5-77fe-5c0e-b453-9c34f7cedc2e",
            MILK = "af3d5e72-27ff-557e-b563-23949d11e248", SUGAR = "d59d2875-7263-5875-a287-553db8e43371",
            TEA = "9caabd29-482d-51fb-a4c2-78f647ddf359", YOGURT = "4fba82b5-cfb3-5512-bebf-f944a53dad84",
            PHONE = "d3c25b75-d482-5678-969a-85ff08a49add";

    /** The operation of that name tapped in the main menu's list: the screen it opens. */
    protected static <T extends Activity> T open(MainOperationChoosingActivity menu, String operation, Class<T> screen) {
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder card = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            if (card.binding.noteText.getText().toString().equals(operation)) {
                card.binding.titleText.performClick();
            }
        }
        Start.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return started(menu, screen);
    }

    /** An item of the main menu's drawer, shown, tapped: the screen it opens. */
    protected static <T extends Activity> T drawer(MainOperationChoosingActivity menu, int item, Class<T> screen) {
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(item).isVisible());
        drawer.getMenu().performIdentifierAction(item, 0);
        return started(menu, screen);
    }

    /** The first operation with that code as the stand-in now holds it. */
    protected JsonObject operation(String code) {
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation").getAsString().equals(code)) {
                return operation.getAsJsonObject();
            }
        }
        throw new AssertionError(code + " is not in the data");
    }

    /** A document of any operation, by its uid, as the stand-in now holds it. */
    protected JsonObject document(String uid) {
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            for (JsonElement document : operation.getAsJsonObject().getAsJsonArray("documents")) {
                if (document.getAsJsonObject().get("doc_uid").getAsString().equals(uid)) {
                    return document.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(uid + " is not in the data");
    }

    /** The ware as the stand-in holds it now. */
    protected JsonObject ware(String uid) {
        for (JsonElement ware : server.data.getAsJsonArray("wares")) {
            if (ware.getAsJsonObject().get("WareUID").getAsString().equals(uid)) {
                return ware.getAsJsonObject();
            }
        }
        return null;
    }

    /** A cell or container as the stand-in now holds it. */
    protected JsonObject location(String barcode) {
        for (JsonElement location : server.data.getAsJsonArray("locations")) {
            if (location.getAsJsonObject().get("locBC").getAsString().equals(barcode)) {
                return location.getAsJsonObject();
            }
        }
        return null;
    }

    /** The screen of that class that the activity started last, created as Android creates it. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        BooleanSupplier found = () -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    intent[0] = next;
                }
            }
            return intent[0] != null;
        };
        if (!found.getAsBoolean()) {
            Start.waitFor(found); // started once a server's answer has come
        }
        assertNotNull(type.getSimpleName() + " was not started", intent[0]);
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** A keyboard-wedge scanner: the barcode typed into the focused field, then Enter. */
    protected static void scan(TextView field, String barcode) {
        field.requestFocus();
        field.setText(barcode);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the texts a dialog shows. */
    static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /** All the texts a view shows, each followed by a space (a list row, a card). */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog);
    }

    /** A menu item that the user sees, tapped. */
    protected static void tap(Menu menu, int item) {
        assertTrue(menu.findItem(item).getTitle() + " is hidden", menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
    }

    /** A screen's result handed back to the screen that started it for that result. */
    protected static void handBack(Activity result, Activity to) {
        assertTrue(result.isFinishing());
        shadowOf(to).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The serial numbers scanned on the screen that a scan on one screen opened, handed back to it. */
    protected static void serialNumbers(Activity from, String... numbers) {
        ControlSerialNumbers serials = started(from, ControlSerialNumbers.class);
        for (String number : numbers) {
            scan(serials.barcodeInput, number);
        }
        serials.findViewById(R.id.btnTransfer).performClick();
        handBack(serials, from);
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
}
