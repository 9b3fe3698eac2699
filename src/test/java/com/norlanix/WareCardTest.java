/*
 * Robolectric tests that reach each dialog or screen the way a user does, through drawers, menu
 * lists and scans, then check what the fake server holds afterwards. Dialog fragments are found by
 * polling the fragment manager until one of the wanted class is added. RecyclerViews and ListViews
 * are measured and laid out by hand so their rows exist before they are read or tapped. A save on
 * the ware card is recognised by waiting until the card's adapter object is replaced, and its
 * effect is read from the server's ware JSON. The `remains` and `inventory` fields carry the
 * screen a helper opened to the later steps of the same test, so the opening helper must run
 * first.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.gms.vision.CameraSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.view.TextInputEditTextWMS;

import app.adapters.BatchEditDialog;
import app.packing.dialog.PackingDialogFragment;
import app.picker.ImageViewHolder;
import com.stfalcon.imageviewer.viewer.view.ImageViewerView;
import app.picker.StockPickerDialog;
import app.ui.OperationViewHolder;
import app.ui.unit.UnitEditDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The ware card, opened from the remains screen's right drawer ("product info", mi_sku_info) after a
 * ware is scanned there: its units, packings, parameters and photos; and the camera scanner, started
 * from the remains screen's barcode field. The batch dialog and the ware card with a cell's scales
 * from receiving control; the serial numbers from an inventory cell counted by serial numbers and
 * from a line of shipment control (its cargo place).
 */
public class WareCardTest extends TerminalTest {
    /**
     * Set by `openCard` and by the camera test; `assertGoneOnceRecreated` and the photo test read
     * it, so they work only after one of those has run.
     */
    private RemainsActivity remains;
    /**
     * Set by `openSerialNumbers`, and the serial screen later hands its result back to this
     * screen.
     */
    private Inventory inventory;

    /** The remains screen from the main menu's drawer, a ware scanned, then its card from the right drawer. */
    private StockPickerDialog openCard(String barcode) {
        // The remains screen comes from the main menu's drawer, not from the operations list.
        MainOperationChoosingActivity menu = openMainMenu();
        tap(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu(), R.id.mi_find_rests);
        remains = started(menu, RemainsActivity.class);
        scan((TextView) remains.binding.barcodeInput, barcode);
        tap(((NavigationView) remains.findViewById(R.id.navRightView)).getMenu(), R.id.mi_sku_info);
        StockPickerDialog card = fragment(remains, StockPickerDialog.class);
        // The card loads its data after it is shown; tests start only once `presenter.loading` is
        // false.
        Start.waitFor(() -> !card.presenter.loading);
        return card;
    }

    /** The dialog fragment of that class the screen shows, once it is there. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // A lambda may only capture effectively final locals, so a one-element array carries the
        // result out of the polling condition.
        Object[] found = new Object[1];
        Start.waitFor(() -> {
            // Every poll scans all fragments, so if several of the class are added, the last one
            // in the manager's list is returned. Fragments not yet added are ignored.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isAdded()) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The rows of a list as they are shown, each row's texts joined. */
    private static String rows(View view) {
        RecyclerView list = (RecyclerView) view;
        // Width is exactly 480, and height spec 0 is `UNSPECIFIED`. The 2000-pixel layout gives a
        // holder only to rows that fit, and a row below that has no holder, so the call on it
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's texts are joined by `texts` and ended with ';', giving strings such as
            // "4600000000073 шт ;".
            rows.append(texts(list.findViewHolderForAdapterPosition(i).itemView)).append(';');
        }
        return rows.toString();
    }

    private static void tapRow(View view, int position) {
        // `rows` is called only for its layout, so that the row's holder exists before it is
        // clicked.
        rows(view);
        ((RecyclerView) view).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject unit(String ware, String uid) {
        // Returns the first unit of the ware whose `measureUid` matches. Null means no such unit,
        // which the deletion checks rely on.
        for (JsonElement unit : ware(ware).getAsJsonArray("units")) {
            if (unit.getAsJsonObject().get("measureUid").getAsString().equals(uid)) {
                return unit.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of that position chosen in the list dialog shown last. */
    private static void choose(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUnitGetsAWeightAndAGeneratedBarcodeAndIsDeleted() {
        StockPickerDialog card = openCard("4600000000073");
        // Row 1 of the barcode list is the "кор" unit. Selecting it and pressing add opens the
        // unit editor on that unit, whose weight reads 5.1.
        assertTrue(rows(card.binding.barcodeList).contains("4600000000066 кор"));
        tapRow(card.binding.barcodeList, 1);
        card.binding.addButton.performClick();
        UnitEditDialogFragment editor = fragment(remains, UnitEditDialogFragment.class);
        assertEquals("5.1", editor.getWeight());
        editor.viewBinding.weightInput.setText("5.4");
        editor.viewBinding.newBarcodeButton.performClick();
        // The generated barcode arrives from the background as the editor's second barcode item.
        Start.waitFor(() -> editor.barcodeAdapter.getItemCount() == 2);
        String generated = (String) editor.barcodeAdapter.items.get(1);
        // The card replaces its adapter when a save is shown, so the old object is kept and the
        // wait is for a different one.
        Object shown = card.barcodeAdapter;
        press(editor, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> card.barcodeAdapter != shown);
        assertTrue(!editor.isAdded());
        assertEquals(5.4, unit(KETTLE, "m-kettle-4").get("weight").getAsDouble(), 1e-9);
        // The server keeps the generated barcode tied to the unit's name "кор".
        assertTrue(ware(KETTLE).get("barcodes").toString().contains("{\"barcode\":\"" + generated + "\",\"measure_name\":\"кор\""));

        tapRow(card.binding.barcodeList, 1);
        card.binding.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation, naming the unit.
        assertTrue(text(confirm).contains("Удалить единицу кор?"));
        Object edited = card.barcodeAdapter;
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> card.barcodeAdapter != edited);
        // Only the piece unit remains, and the server has no unit m-kettle-4.
        assertEquals("4600000000073 шт ;", rows(card.binding.barcodeList));
        assertNull(unit(KETTLE, "m-kettle-4"));

        // The pick button opens a unit editor again, which the recreation below must not bring
        // back.
        card.binding.pickButton.performClick();
        assertGoneOnceRecreated(UnitEditDialogFragment.class);
    }

    @Test
    public void aNewUnitWithoutARatioShowsTheRefusalAndIsSavedOnceTheRatioIsGiven() {
        StockPickerDialog card = openCard("4600000000073");
        // The pick button opens an empty unit editor for a new unit.
        card.binding.pickButton.performClick();
        UnitEditDialogFragment editor = fragment(remains, UnitEditDialogFragment.class);
        editor.viewBinding.lengthInput.setText("60");
        editor.viewBinding.widthInput.setText("40");
        editor.viewBinding.heightInput.setText("30");
        editor.viewBinding.weightInput.setText("10.5");
        editor.viewBinding.baseUnitText.performClick();
        // `baseUnitText` opens a list of units, and its second entry is chosen.
        choose(1);
        press(editor, DialogInterface.BUTTON_POSITIVE);
        // Saving without a ratio is refused with a message naming the unit "упак". The ware still
        // has its 2 units, so nothing was saved.
        Start.waitFor(() -> dialogText().contains("Укажите коэффициент единицы «упак»"));
        assertEquals(2, ware(KETTLE).getAsJsonArray("units").size());
        ShadowDialog.getLatestDialog().dismiss();
        editor.viewBinding.ratioInput.setText("8");
        Object shown = card.barcodeAdapter;
        press(editor, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> card.barcodeAdapter != shown);
        // The new unit is the last row of the list.
        assertTrue(rows(card.binding.barcodeList).endsWith(" упак ;"));
        assertEquals(8, unit(KETTLE, KETTLE + "-u3").get("measure_koef").getAsDouble(), 1e-9);
        // The server stores ratio 8 and capacity 72000, which is 60 × 40 × 30 from the three
        // dimensions typed. The new unit's uid is the ware uid with "-u3".
        assertEquals(72000, unit(KETTLE, KETTLE + "-u3").get("capacity").getAsDouble(), 1e-9);
    }

    @Test
    public void theCardSavesKindSubkindAndStoragePeriodAndShowsThemWhenOpenedAgain() {
        StockPickerDialog card = openCard("4600000000011");
        // The kind text opens a kind list and then a subkind list, hence two `choose(0)` calls.
        card.binding.kindText.performClick();
        choose(0);
        choose(0);
        card.binding.shelfLifeInput.setText("10");
        // The card's own positive button saves and closes it; the server is read after the card is
        // no longer added.
        press(card, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> !card.isAdded());
        assertEquals("vk-food", ware(MILK).get("kind").getAsString());
        assertEquals("vs-dairy", ware(MILK).get("subkind").getAsString());
        assertEquals("10", ware(MILK).get("storage_period").getAsString());
        tap(((NavigationView) remains.findViewById(R.id.navRightView)).getMenu(), R.id.mi_sku_info);
        // Reopening from the same drawer must show the saved kind and subkind by name, and the
        // storage period of 10.
        StockPickerDialog again = fragment(remains, StockPickerDialog.class);
        Start.waitFor(() -> !again.presenter.loading);
        assertEquals("Продукты", again.binding.kindText.getText().toString());
        assertEquals("Молочные", again.binding.subkindText.getText().toString());
        assertEquals("10", again.binding.shelfLifeInput.getText().toString());
    }

    @Test
    public void aPackingIsEditedAndDeleted() {
        // `useItemPackings` is set before the card opens so that the packing list is filled.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        StockPickerDialog card = openCard("4600000000073");
        // A packing shows its levels with their ratios: pallet 96, layer 24, box 4, piece 1.
        assertEquals("паллета 96 / слой 24 / коробка 4 / штука 1 ;", rows(card.binding.itemsList));
        tapRow(card.binding.itemsList, 0);
        // The add button with a packing row selected opens the packing editor on that packing,
        // whose box ratio reads 4.
        card.binding.addButton.performClick();
        PackingDialogFragment editor = fragment(remains, PackingDialogFragment.class);
        assertEquals("4", editor.binding.boxRatio.getText().toString());
        editor.binding.boxRatio.setText("6");
        Object shown = card.itemAdapter;
        press(editor, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> card.itemAdapter != shown);
        assertEquals("паллета 96 / слой 24 / коробка 6 / штука 1 ;", rows(card.binding.itemsList));

        tapRow(card.binding.itemsList, 0);
        card.binding.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("Удалить упаковку паллета 96 / слой 24 / коробка 6 / штука 1?"));
        Object edited = card.itemAdapter;
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> card.itemAdapter != edited);
        // An empty list gives an empty string from `rows`, and the server's packings array is
        // empty too.
        assertEquals("", rows(card.binding.itemsList));
        assertEquals(0, ware(KETTLE).getAsJsonArray("packings").size());

        card.binding.pickButton.performClick();
        assertGoneOnceRecreated(PackingDialogFragment.class);
    }

    /** The screen rebuilt by the system: the open editor, without the callback that its caller gave, is gone. */
    private void assertGoneOnceRecreated(Class<? extends Fragment> editor) {
        // The idle first lets the editor opened by the pick button be added before the activity is
        // rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        remains.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // `recreate` builds a new activity, so the check reads `App.instance.currentActivity`
        // instead of the stale `remains` field.
        assertFalse(((RemainsActivity) App.instance.currentActivity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(editor::isInstance));
    }

    /** A viewer dialog shows that view among its views. */
    private static boolean holds(View view, Class<?> type) {
        // Depth-first search over the view tree for any view of that class.
        if (type.isInstance(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thePhotoPagesLoadThePhotoOpensInTheViewerAndANewPictureIsSent() {
        // The camera feature and permission are granted before the card opens; the photo button's
        // capture request below depends on them.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StockPickerDialog card = openCard("4600000000073");
        ViewPager2 pager = (ViewPager2) card.binding.photoPager;
        assertEquals(1, pager.getAdapter().getItemCount());
        // A `ViewPager2` keeps its pages in an inner `RecyclerView`, its first child, from which
        // the first page's image holder is read.
        ImageView photo = ((ImageViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0)).image;
        assertNotNull(photo.getDrawable());
        photo.performClick();
        // Tapping the photo opens a dialog whose view tree contains an `ImageViewerView`.
        assertTrue(holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageViewerView.class));
        ShadowDialog.getLatestDialog().dismiss();

        // The camera app writes its picture where the card's request points, and answers OK.
        card.binding.photoButton.performClick();
        Intent camera = shadowOf(remains).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The ware's first stored photo, decoded from Base64, gives bytes the content resolver
        // returns for the capture's output URI.
        byte[] picture = Base64.getDecoder().decode(ware(KETTLE).getAsJsonArray("photos").get(0).getAsString());
        shadowOf(remains.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                () -> new ByteArrayInputStream(picture));
        shadowOf(remains).receiveResult(camera, Activity.RESULT_OK, null);
        // The accepted picture adds a second page before anything is saved; the card's positive
        // button sends it, and the server then holds 2 photos.
        assertEquals(2, pager.getAdapter().getItemCount());
        press(card, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> !card.isAdded());
        assertEquals(2, ware(KETTLE).getAsJsonArray("photos").size());
    }

    @Test
    public void withTheCameraIconOnAScanningFieldTakesTheBarcodeTheCameraSees() {
        MainActivity login = openLogin();
        // The login screen's scan button opens the settings, where the camera icon switch is
        // turned on before the remains screen is opened.
        login.binding.scanButton.performClick();
        SettingsActivity settings = started(login, SettingsActivity.class);
        ((CompoundButton) settings.findViewById(R.id.cameraIconSwitch)).performClick();
        MainOperationChoosingActivity menu = openMainMenu();
        tap(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu(), R.id.mi_find_rests);
        remains = started(menu, RemainsActivity.class);
        TextInputEditTextWMS field = (TextInputEditTextWMS) remains.binding.barcodeInput;
        // The end icon belongs to the field's `TextInputLayout`, not to the field itself.
        field.getTextInputLayout().findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // `peekNextStartedActivityForResult` leaves the intent queued, so `started` can still find
        // the scanner. The peeked intent is kept to deliver its result.
        Intent asked = shadowOf(remains).peekNextStartedActivityForResult().intent;
        BarcodeScannerActivity scanner = started(remains, BarcodeScannerActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The preview surface appears, then the camera sees a ware's barcode.
        SurfaceView preview = (SurfaceView) scanner.bindingHolder.surfaceView;
        // Robolectric creates no real surface, so each registered callback is told by hand that
        // the preview surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // `CameraSource.show` hands the scanner the barcode as if the camera had seen it, and the
        // scanner is expected to finish with a result.
        CameraSource.show("4600000000028");
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are delivered to the remains screen against the
        // request it made, which fills the field and looks up the ware.
        shadowOf(remains).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4600000000028", field.getText().toString());
        assertEquals(MILK, remains.ware.WareUID);
    }

    /** An operation of the main menu's list, tapped as a user taps it, and the screen it starts. */
    private <T extends Activity> T openOperation(String name, Class<T> type) {
        // The one-argument overload uses the warehouse "Основной склад".
        return openOperation("Основной склад", name, type);
    }

    private <T extends Activity> T openOperation(String warehouse, String name, Class<T> type) {
        MainOperationChoosingActivity menu = openMainMenu(warehouse);
        RecyclerView list = menu.recyclerView;
        // Laying the list out 4000 pixels tall gives every operation row a holder. A row whose
        // note equals the name has its title clicked, and every matching row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder holder = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.binding.noteText.getText().toString().equals(name)) {
                holder.binding.titleText.performClick();
            }
        }
        return started(menu, type);
    }

    @Test
    public void theBatchDialogTakesSeriesDateAndTypedPropertiesAndHandsTheBatchToReceivingControl() {
        OperationControl control = openOperation("Контроль приёмки партий", OperationControl.class);
        scan(control.sourceInput, "P-02");
        scan(control.barcodeInput, "4600000000141");
        // The batch dialog opens on its own after the barcode scan and is found by its fragment
        // tag.
        BatchEditDialog batch = (BatchEditDialog) control.getSupportFragmentManager().findFragmentByTag("BatchPropertiesDialog");
        Dialog dialog = batch.getDialog();
        scan((TextView) dialog.findViewById(R.id.seriesInput), "Л-0515");
        scan((TextView) dialog.findViewById(R.id.shelfLifeInput), "31.12.2099");
        // The property rows are, in order, a number, a date, a text, a switch and a reference
        // value, each read by its child index.
        ViewGroup properties = (ViewGroup) dialog.findViewById(R.id.propertiesContainer);
        scan((TextView) properties.getChildAt(0).findViewById(R.id.batchPropertyNumberInput), "3.5");
        scan((TextView) properties.getChildAt(1).findViewById(R.id.batchPropertyDateInput), "01.05.2025");
        scan((TextView) properties.getChildAt(2).findViewById(R.id.batchPropertyTextInput), "С-77");
        ((SwitchMaterial) properties.getChildAt(3)).performClick();
        // The reference values load in the background; the value picker is opened only once one
        // list is there.
        Start.waitFor(() -> batch.presenter.referenceValues.size() == 1);
        TextView country = (TextView) properties.getChildAt(4).findViewById(R.id.batchPropertyValueValueView);
        country.performClick();
        choose(1);
        assertEquals("Беларусь", country.getText().toString());
        press(batch, DialogInterface.BUTTON_POSITIVE);
        // Accepting the dialog hands the series and the shelf life to the control screen.
        assertEquals("Л-0515 31.12.2099", control.series + " " + control.shelfLife);

        control.qtyInput.setText("24");
        control.confirmButton.performClick();
        JsonObject check = server.log("qualityControl").get(0).getAsJsonObject();
        // The check sent after the confirm button carries the same series and shelf life and the
        // typed quantity, 24.0.
        assertEquals("Л-0515 31.12.2099 24.0", check.get("Series").getAsString() + " " + check.get("ShelfLife").getAsString() + " " + check.get("qty").getAsDouble());
        String sent = check.get("batchProperties").toString();
        // The date typed as 01.05.2025 is sent as 2025-05-01T00:00:00. The sent JSON is the
        // assertion message, so a failure shows it.
        assertTrue(sent, sent.contains("\"numberValue\":3.5") && sent.contains("\"dateValue\":\"2025-05-01T00:00:00\"")
                && sent.contains("\"stringValue\":\"С-77\"") && sent.contains("\"booleanValue\":true") && sent.contains("\"name\":\"Беларусь\""));
    }

    @Test
    public void fromReceivingControlTheCardOfTheWareAtAScalesCellWeighsAUnit() {
        OperationControl control = openOperation("Контроль приёмки партий", OperationControl.class);
        // The card opens from the control screen's own right drawer, so `remains` is not used
        // here.
        tap(control.navigationRight.getMenu(), R.id.mi_sku_info);
        StockPickerDialog card = fragment(control, StockPickerDialog.class);
        Start.waitFor(() -> !card.presenter.loading);
        tapRow(card.binding.barcodeList, 1);
        card.binding.addButton.performClick();
        UnitEditDialogFragment editor = fragment(control, UnitEditDialogFragment.class);
        // The location button shows only after the cell's data has loaded. Tapping it fills the
        // weight, 1.35, from the cell's scales.
        Start.waitFor(() -> editor.viewBinding.locationButton.getVisibility() == View.VISIBLE);
        editor.viewBinding.locationButton.performClick();
        Start.waitFor(() -> editor.getWeight().equals("1.35"));
        Object shown = card.barcodeAdapter;
        press(editor, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> card.barcodeAdapter != shown);
        assertEquals(1.35, unit(YOGURT, "m-yogurt-24").get("weight").getAsDouble(), 1e-9);
    }

    /** The inventory's cell A-02-01, counted by serial numbers, a serial number scanned as its ware: the serial numbers screen. */
    private ControlSerialNumbers openSerialNumbers() {
        // The inventory screen is kept in the field, so the serial numbers screen can later hand
        // its result back to it.
        inventory = openOperation("Инвентаризация", Inventory.class);
        inventory.findViewById(R.id.b2).performClick();
        scan(inventory.locationEdit, "A-02-01");
        scan(inventory.wareKeyEdit, "SN-NORD-0001");
        ControlSerialNumbers serials = started(inventory, ControlSerialNumbers.class);
        // The serial screen is expected to start in inventory mode.
        assertTrue(serials.inventoryMode);
        return serials;
    }
    /** The rows of the serial numbers list, laid out: each row's number, available and counted quantities. */
    private static String serialRows(ControlSerialNumbers serials) {
        ListView list = serials.serialList;
        // A `ListView` has child views only for rows laid out on screen. Children before the
        // header count are headers and are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The counted quantity is the row's first child, an `EditText`; the other two texts
            // are found by id.
            rows.append(((TextView) row.findViewById(R.id.tv_serial_number)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_available_qty)).getText()).append(' ')
                    .append(((EditText) ((ViewGroup) row).getChildAt(0)).getText()).append(';');
        }
        return rows.toString();
    }

    /** The serial numbers kept in the app's SQLite buffer, each with its cargo place. */
    private static String buffered(ControlSerialNumbers serials) {
        ArrayList<SerialNumberData> stored = new ArrayList<>();
        // The rows are read straight from the app's database through the screen's own `dbHelper`,
        // table "serialNumberData".
        WmsDatabaseHelper.loadSerialNumbers(serials.dbHelper, stored, "serialNumberData");
        StringBuilder all = new StringBuilder();
        for (SerialNumberData serial : stored) {
            // A serial counted in inventory shows cargo place 0, for example "SN-NORD-0001 0;". In
            // shipment control the line's cargo place, 1, shows instead.
            all.append(serial.serialNumberBarcode).append(' ').append(serial.numberCargoPlace).append(';');
        }
        return all.toString();
    }

    @Test
    public void serialNumbersOneByOneByPackAndByRangeAreBufferedARowIsRemovedAndTheCountGoesToTheInventory() {
        ControlSerialNumbers serials = openSerialNumbers();
        // The serial scanned as the ware gives the first row; the pack and the range scan give the
        // rest. The range row shows 100 available and 0 counted.
        scan(serials.barcodeInput, "PK-NORD-01");
        scan(serials.barcodeInput, "NR0150");
        assertEquals("SN-NORD-0001 1 1;SN-NORD-0002 1 1;SN-NORD-0003 1 1;NR0100-NR0199 100 0;", serialRows(serials));
        // Child 4 is the range row and child 3 the SN-NORD-0003 row, as the confirmation text
        // checks.
        EditText rangeQty = (EditText) ((ViewGroup) serials.serialList.getChildAt(4)).getChildAt(0);
        scan(rangeQty, "20");
        serials.serialList.getChildAt(3).findViewById(R.id.rv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("SN-NORD-0003"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN-NORD-0001 1 1;SN-NORD-0002 1 1;NR0100-NR0199 100 20;", serialRows(serials));

        // Transfer saves the rows to the database buffer, and `handBack` returns the serial
        // screen's result to the inventory.
        serials.findViewById(R.id.btnTransfer).performClick();
        assertEquals("SN-NORD-0001 0;SN-NORD-0002 0;NR0100-NR0199 0;", buffered(serials));
        handBack(serials, inventory);
        JsonObject task = null;
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation").getAsString().equals("Инвентаризация")) {
                task = operation.getAsJsonObject().getAsJsonArray("documents").get(0).getAsJsonObject();
            }
        }
        JsonObject counted = task.getAsJsonArray("lines").get(1).getAsJsonObject().getAsJsonArray("counted").get(0).getAsJsonObject();
        // The counted quantity is 1 + 1 + 20 = 22: the two single serials plus the 20 typed for
        // the range.
        assertEquals(PHONE + " 22.0", counted.get("WareUID").getAsString() + " " + counted.get("qty").getAsDouble());
        assertTrue(counted.get("serialNumberData").toString().contains("SN-NORD-0002"));
        scan(inventory.locationEdit, "A-02-01"); // the cell entered again: its counted serial numbers come back
        // Entering the cell again reloads its counted serial numbers; index 2 is the range row.
        assertEquals("NR0100-NR0199", ((SerialNumberData) inventory.serialNumbers.get(2)).serialNumberBarcode);
    }

    @Test
    public void aSerialNumberScannedTwiceShowsItsMessageAndNothingIsSaved() {
        ControlSerialNumbers serials = openSerialNumbers();
        // SN-NORD-0001 is already in the list from opening the screen, so scanning it again only
        // shows `message_barcode_scanned`.
        scan(serials.barcodeInput, "SN-NORD-0001");
        assertTrue(dialogText().contains(serials.getString(R.string.message_barcode_scanned)));
        assertEquals("SN-NORD-0001 1 1;", serialRows(serials));
        assertEquals("SN-NORD-0001 0;", buffered(serials));
    }

    /** A tap on the card of the remains line at that position, then on its menu item of that title. */
    private static void tapCardMenu(OperationCellContainerControl control, int position, String title) {
        // The list is laid out 2000 pixels tall so that the row's holder exists before its card is
        // tapped.
        RecyclerView list = control.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row's menu is not in the activity's view tree, so every view the window manager
        // holds is searched for a list with that item.
        for (View root : ((ShadowWindowManagerImpl) shadowOf(control.getWindowManager())).getViews()) {
            for (ListView items : lists(root)) {
                for (int i = 0; i < items.getCount(); i++) {
                    if (items.getItemAtPosition(i).toString().equals(title)) {
                        items.performItemClick(null, i, i);
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Reached only when no list in any window has an item with that exact text.
        throw new AssertionError(title + " is not in the card's menu");
    }

    private static List<ListView> lists(View view) {
        // Collects every `ListView` in the subtree, depth-first, nested lists included.
        List<ListView> found = new ArrayList<>();
        if (view instanceof ListView) {
            found.add((ListView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void inShipmentControlTheSerialNumbersOfALineGoToTheCargoPlaceAndCountTheLine() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // This operation belongs to a different warehouse, so the three-argument `openOperation`
        // is used.
        OperationCellContainerControl control = openOperation("Распределительный центр", "Контроль отгрузки техники", OperationCellContainerControl.class);
        scan(control.containerInput, "C-1908");
        // The menu item "Количество" of the first line's card opens the serial numbers screen for
        // that line.
        tapCardMenu(control, 0, "Количество");
        ControlSerialNumbers serials = started(control, ControlSerialNumbers.class);
        scan(serials.barcodeInput, "SN-NORD-0001");
        scan(serials.barcodeInput, "SN-NORD-0002");
        assertEquals("SN-NORD-0001 1 1;SN-NORD-0002 1 1;", serialRows(serials));
        serials.findViewById(R.id.btnTransfer).performClick();
        // The two serials are buffered with cargo place 1, the line's cargo place.
        assertEquals("SN-NORD-0001 1;SN-NORD-0002 1;", buffered(serials));
        handBack(serials, control);
        // Handing back sets the line's controlled quantity to the 2 serials scanned, and
        // confirming sends that 2.0 to `shipmentControl`.
        assertEquals(2.0, control.getRemainAt(0).QtyControl, 0);
        control.confirmButton.performClick();
        assertEquals(2.0, server.log("shipmentControl").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);
    }
}
