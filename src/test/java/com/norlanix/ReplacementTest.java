package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.priroTo.PriroToActivity;

import app.ui.OperationViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReplacementTest extends TerminalTest {
    /** The replacement operation (the fourth of w-1's list) tapped in the main menu. */
    private OperationReplacement openReplacement() {
        MainOperationChoosingActivity menu = openMainMenu();
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ((OperationViewHolder) list.findViewHolderForAdapterPosition(3)).binding.titleText.performClick();
        Start.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return started(menu, OperationReplacement.class);
    }

    private JsonObject line() {
        JsonObject operation = server.data.getAsJsonArray("operations").get(4).getAsJsonObject();
        return operation.getAsJsonArray("documents").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject();
    }

    /** The first field of a view tree, such as the input of an input dialog. */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anotherWareTakenForTheLineIsMovedAndTheQuantityLeftIsSentBack() {
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        OperationReplacement screen = openReplacement();
        assertEquals("5", screen.binding.countText.getText().toString());
        List<Double> left = new ArrayList<>();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                left.add(intent.getDoubleExtra("QTY_LEFT", -1));
            }
        }, new IntentFilter("QTY_LEFT_MSG"));

        scan(screen.binding.serialInput, "NO-SUCH-WARE");
        assertTrue(dialogText().contains("NO-SUCH-WARE» не найден"));
        ShadowDialog.getLatestDialog().dismiss();
        scan(screen.binding.serialInput, "4600000000035");
        Start.waitFor(() -> !screen.operationsList.isEmpty());
        assertEquals("g-sugar", screen.selectedWare.WareUID);
        assertEquals("шт", screen.binding.statusText.getText().toString());
        scan(screen.binding.locationInput, "3");
        assertTrue(screen.binding.commitButton.isFocused());
        screen.binding.commitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", screen.binding.countText.getText().toString());
        assertEquals(List.of(2.0), left);
        assertEquals(2, line().get("quantity").getAsDouble(), 0);
        assertEquals(27, server.stock("A-01-02", "g-sugar"), 0);
        assertEquals(3, server.stock("S-01", "g-sugar"), 0);
        assertEquals("g-tea", server.log("replacements").get(0).getAsJsonObject().get("ordered").getAsString());
    }

    @Test
    public void theDrawerMakesATemporaryBarcodePrintsALabelAndOpensTheWorkRegistration() {
        server.data.getAsJsonObject("settings").addProperty("UseTemporaryBC", true);
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        OperationReplacement screen = openReplacement();
        assertTrue(screen.rightNavigation.tempBCItem.isVisible());
        screen.rightNavigation.getMenu().performIdentifierAction(R.id.mi_temp_bc, 0);
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("2990000000019");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2990000000019", screen.taskData.BarcodeData[screen.taskData.BarcodeData.length - 1].good_barcode);
        assertTrue(server.data.getAsJsonArray("wares").get(2).toString().contains("2990000000019"));

        screen.rightNavigation.getMenu().performIdentifierAction(R.id.barcode_print_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Принтер склада 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("m-tea-1", label.get("printObjectUid").getAsString());
        assertEquals(5, label.get("qty").getAsInt());

        screen.rightNavigation.getMenu().performIdentifierAction(R.id.add_work, 0);
        started(screen, PriroToActivity.class);
    }

    @Test
    public void theOrderInfoShowsTheContactAndDialsAPhone() {
        OperationReplacement screen = openReplacement();
        screen.rightNavigation.getMenu().performIdentifierAction(R.id.orderInfo, 0);
        OrderInfoActivity info = started(screen, OrderInfoActivity.class);
        assertEquals("Сидорова Мария", ((TextView) info.binding.extra).getText().toString());
        RecyclerView phones = (RecyclerView) info.binding.model;
        phones.measure(0, 0);
        phones.layout(0, 0, 480, 800);
        assertEquals(2, phones.getAdapter().getItemCount());
        ((View) ((ItemViewHolder) phones.findViewHolderForAdapterPosition(1)).binding.second).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79004445566", dial.getDataString());
    }

    @Test
    public void aTaskThatAssignsContainersFirstOpensTheContainerPurpose() {
        server.data.getAsJsonArray("operations").get(4).getAsJsonObject().getAsJsonObject("settings").addProperty("useAssignmentTareForTask", true);
        line().addProperty("guid_Tare", "t-1");
        OperationReplacement screen = openReplacement();
        Intent purpose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContainerPurposeActivity.class.getName(), purpose.getComponent().getClassName());
        assertTrue(purpose.getStringExtra("OperationData").contains("\"guid_Tare\":\"t-1\""));
    }
}
