package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.view.TextInputEditTextWMS;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ControlTest extends TerminalTest {
    /** The receiving control screen of an operation of the main menu, named as the menu shows it. */
    private OperationControl openControl(String name) {
        return open(openMainMenu(), name, OperationControl.class);
    }

    /** A right-drawer item, shown, tapped as its listener takes it. */
    private static void tapDrawerItem(OperationControl control, int id) {
        assertTrue(control.navigationRight.getMenu().findItem(id).isVisible());
        control.navigationRight.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialogFragment(OperationControl control, String tag) {
        return (DialogFragment) control.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tapOk(DialogFragment fragment) {
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject lastCheck() {
        return server.log("qualityControl").get(server.log("qualityControl").size() - 1).getAsJsonObject();
    }

    @Test
    public void countsTheReceivedWaresLineByLineInPackingsUnitsAndBatches() {
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        OperationControl control = openControl("Контроль приёмки");
        Start.waitFor(() -> control.packing != null);
        assertEquals("шт 1 / упак 12", control.infoLabel.getText().toString());
        assertEquals("Молоко 3,2% 1 л", control.operation.good_name);
        scan(control.sourceInput, "P-01");
        scan(control.barcodeInput, "4600000000028");
        assertEquals("упак", control.ratioSpinner.getSelectedItem().toString());
        control.qtyInput.setText("1");
        control.confirmButton.performClick();
        assertEquals(12.0, lastCheck().get("qty").getAsDouble(), 0);
        assertEquals(12.0, control.operation.record_count, 0);

        scan(control.barcodeInput, "4600000000011");
        assertEquals("шт", control.ratioSpinner.getSelectedItem().toString());
        control.qtyInput.setText("12");
        control.confirmButton.performClick();
        assertEquals("Чай чёрный 100 г", control.operation.good_name);

        scan(control.barcodeInput, "4600000000042");
        DialogFragment batch = dialogFragment(control, "BatchPropertiesDialog");
        scan((TextInputEditTextWMS) batch.getDialog().findViewById(R.id.seriesInput), "П-0425");
        tapOk(batch);
        control.qtyInput.setText("5");
        control.confirmButton.performClick();
        assertTrue(control.isFinishing());
        assertEquals("П-0425", lastCheck().get("Series").getAsString());
        assertEquals("Кондиция", lastCheck().get("quality").getAsString());
        assertEquals(0, document("d-ctrl-1").getAsJsonArray("lines").size());
    }

    @Test
    public void printsLabelsWritesOffAShortageAndSuspendsTheTask() {
        OperationControl control = openControl("Контроль приёмки");
        tapDrawerItem(control, R.id.barcode_print_item);
        QuantityDialogFragment print = (QuantityDialogFragment) dialogFragment(control, QuantityDialogFragment.class.getCanonicalName());
        ((TextInputEditTextWMS) print.binding.contentView).setText("3");
        tapOk(print);
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("r-ctrl-1 3 Принтер приёмки", label.get("objectUid").getAsString() + " " + label.get("qty").getAsInt()
                + " " + label.get("portablePrinter").getAsString());

        control.portableButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment writeOff = dialogFragment(control, "OperMovingPS");
        ((EditText) writeOff.getDialog().findViewById(R.id.measure_quantity)).setText("4");
        tapOk(writeOff);
        assertEquals(20.0, control.operation.record_count, 0);
        assertEquals(20.0, server.stock("P-01", MILK), 0);
        assertEquals(4.0, server.log("writeOffs").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);

        tapDrawerItem(control, R.id.suspend_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(control::isFinishing);
        assertTrue(document("d-ctrl-1").get("paused").getAsBoolean());
    }

    @Test
    public void controlsAContainerAndRegistersTheContainersOfAReceipt() {
        server.data.getAsJsonObject("settings").addProperty("addInventory", true);
        OperationControl control = openControl("Контроль приёмки по контейнерам");
        scan(control.sourceInput, "P-01");
        scan(control.destinationInput, "C-0004");
        control.confirmButton.performClick();
        assertEquals("r-ctrlc-1", lastCheck().get("record_uid").getAsString());
        assertEquals("C-0005", control.operation.container_to);

        tapDrawerItem(control, R.id.mi_receipt_by_container);
        InputContainerDialog input = (InputContainerDialog) dialogFragment(control, "111");
        scan((TextInputEditTextWMS) input.getDialog().findViewById(R.id.container_input), "C-0005");
        Start.waitFor(() -> input.containerList.size() == 1);
        tapOk(input);
        Start.waitFor(control::isFinishing);
        assertEquals("[\"C-0005\"]", document("d-ctrlc-1").get("containers").toString());
    }

    @Test
    public void opensTheWorkRegistration() {
        server.data.getAsJsonObject("settings").addProperty("allowAddWork", true);
        OperationControl control = openControl("Контроль приёмки");
        tapDrawerItem(control, R.id.add_work);
        assertEquals(PriroToActivity.class.getName(), shadowOf(control).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWareThatIsNotInTheTaskIsNamedAndNothingIsCounted() {
        OperationControl control = openControl("Контроль приёмки");
        scan(control.sourceInput, "P-01");
        scan(control.barcodeInput, "4600000000035");
        assertTrue(dialogText().contains(control.getString(R.string.good_not_found, "4600000000035")));
        assertEquals("", control.barcodeInput.getString());
        assertEquals(0, server.log("qualityControl").size());
        assertEquals(24.0, document("d-ctrl-1").getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    @Test
    public void theDrawersReturnableTareGivesTareToTheScannedContainerAndAsksForOneWhenNoneIs() {
        operation("ПриемКонтроль").getAsJsonObject("settings").addProperty("use_tare", true);
        document("d-ctrl-1").addProperty("task_description", "Приёмка от поставщика №3001");
        OperationControl control = openControl("Контроль приёмки");
        scan(control.sourceInput, "P-01");
        tapDrawerItem(control, R.id.mi_tare);
        assertTrue(dialogText().contains(control.getString(R.string.container_not_specified)));
        assertNull(shadowOf(control).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        scan(control.destinationInput, "C-0004");
        tapDrawerItem(control, R.id.mi_tare);
        TareActivity tare = started(control, TareActivity.class);
        assertEquals("C-0004", tare.getIntent().getStringExtra("ContainerBarcode"));
        assertEquals("Приёмка от поставщика №3001", tare.getIntent().getStringExtra("DocTitle"));
        scan(tare.barcodeInput, "TR-0002");
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        assertEquals("[{\"container\":\"C-0004\",\"tare\":\"t-pal\",\"qty\":1}]", server.log("tareStock").toString());
    }
}
