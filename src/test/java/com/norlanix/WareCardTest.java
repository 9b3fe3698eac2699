package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.remains.RemainsActivity;

import app.picker.StockPickerDialog;
import app.ui.unit.UnitEditDialogFragment;

import org.junit.Test;

/**
 * The ware card, opened from the remains screen's right drawer ("product info", mi_sku_info) after a
 * ware is scanned there: its units, packings, parameters and photos.
 */
public class WareCardTest extends TerminalTest {
    private RemainsActivity remains;

    /** The remains screen from the main menu's drawer, a ware scanned, then its card from the right drawer. */
    private StockPickerDialog openCard(String barcode) {
        MainOperationChoosingActivity menu = openMainMenu();
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.mi_find_rests, 0);
        remains = started(menu, RemainsActivity.class);
        scan((TextView) remains.binding.barcodeInput, barcode);
        ((NavigationView) remains.findViewById(R.id.navRightView)).getMenu().performIdentifierAction(R.id.mi_sku_info, 0);
        StockPickerDialog card = fragment(remains, StockPickerDialog.class);
        Start.waitFor(() -> !card.presenter.loading);
        return card;
    }

    /** The dialog fragment of that class the screen shows, once it is there. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        Start.waitFor(() -> {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(texts(list.findViewHolderForAdapterPosition(i).itemView)).append(';');
        }
        return rows.toString();
    }

    private static void tapRow(View view, int position) {
        rows(view);
        ((RecyclerView) view).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void press(androidx.fragment.app.DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ware as the stand-in holds it now. */
    private JsonObject ware(String uid) {
        for (com.google.gson.JsonElement ware : server.data.getAsJsonArray("wares")) {
            if (ware.getAsJsonObject().get("WareUID").getAsString().equals(uid)) {
                return ware.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject unit(String ware, String uid) {
        for (com.google.gson.JsonElement unit : ware(ware).getAsJsonArray("units")) {
            if (unit.getAsJsonObject().get("measureUid").getAsString().equals(uid)) {
                return unit.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aUnitGetsAWeightAndAGeneratedBarcodeAndIsDeleted() {
        StockPickerDialog card = openCard("4600000000059");
        assertTrue(rows(card.binding.barcodeList).contains("4600000000066 кор"));
        tapRow(card.binding.barcodeList, 1);
        card.binding.addButton.performClick();
        UnitEditDialogFragment editor = fragment(remains, UnitEditDialogFragment.class);
        assertEquals("5.1", editor.getWeight());
        editor.viewBinding.weightInput.setText("5.4");
        editor.viewBinding.newBarcodeButton.performClick();
        Start.waitFor(() -> editor.barcodeAdapter.getItemCount() == 2);
        String generated = (String) editor.barcodeAdapter.items.get(1);
        Object shown = card.barcodeAdapter;
        press(editor, DialogInterface.BUTTON_POSITIVE);
        Start.waitFor(() -> card.barcodeAdapter != shown);
        assertTrue(!editor.isAdded());
        assertEquals(5.4, unit("g-kettle", "m-kettle-4").get("weight").getAsDouble(), 1e-9);
        assertTrue(ware("g-kettle").get("barcodes").toString().contains("{\"barcode\":\"" + generated + "\",\"measure_name\":\"кор\""));

        tapRow(card.binding.barcodeList, 1);
        card.binding.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("Удалить единицу кор?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> card.binding.barcodeList instanceof RecyclerView && ((RecyclerView) card.binding.barcodeList).getAdapter().getItemCount() == 1);
        assertEquals("4600000000059 шт ;", rows(card.binding.barcodeList));
        assertEquals(null, unit("g-kettle", "m-kettle-4"));
    }
}
