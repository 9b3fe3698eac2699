package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.userStat.UserStatActivity;

import app.priroto.ResourceEntryFragment;

import java.time.LocalDateTime;

import org.junit.Test;

public class WorksTest extends TerminalTest {
    /**
     * The menu of the screen's nav_view drawer, which tap(...) uses to choose an item.
     */
    private static Menu drawer(android.app.Activity screen) {
        return ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
    }

    /** The works screen's add button: the entry sheet it shows. */
    private static ResourceEntryFragment addWork(PriroToActivity works) {
        // The add button is clicked only after the presenter reports that it has loaded. The main
        // looper is then idled so that the sheet's fragment transaction has been committed before
        // the fragment manager is searched.
        Start.waitFor(() -> works.presenter.loaded);
        works.findViewById(R.id.priroToAddButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : works.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResourceEntryFragment) {
                return (ResourceEntryFragment) fragment;
            }
        }
        // Reached only when no ResourceEntryFragment is attached after the click, which fails the
        // test.
        throw new AssertionError("no entry sheet");
    }

    private JsonObject mechanism(int index) {
        return server.log("mechanisms").get(index).getAsJsonObject();
    }

    /**
     * A quantity typed and a work type scanned for a scanned worker turn into one journal entry
     * once the screen commits.
     */
    @Test
    public void addedWorkIsRegisteredForTheScannedWorker() {
        MainOperationChoosingActivity menu = openMainMenu();
        tap(drawer(menu), R.id.add_work);
        PriroToActivity works = started(menu, PriroToActivity.class);
        ResourceEntryFragment entry = addWork(works);
        scan(entry.resourceInput, "2900000000024");
        ((TextView) entry.requireView().findViewById(R.id.quantity)).setText(".");
        ((TextView) entry.requireView().findViewById(R.id.quantity)).setText("2.5");
        // The quantity field is set first to a lone "." and then to 2.5. Saving stays disabled
        // because no work type has been scanned yet.
        assertFalse(entry.saveButton.isEnabled());
        scan(entry.requireView().findViewById(R.id.typeCode), "001");
        // Scanning work type 001 sets the unit label to шт, the same unit that the journal entry
        // carries later.
        assertEquals("шт", entry.unitLabel.getText().toString());
        entry.saveButton.performClick();
        // The saved entry becomes row 0 of the list. It shows the work type's short name, while
        // the journal below records a different, longer operation name for the same type.
        ResourceAssignment row = (ResourceAssignment) works.adapter.items.get(0);
        assertEquals("Петрова Анна: Погрузка-разгрузка 2.5", row.resource + ": " + row.workType + " " + row.qty);
        works.commitButton.performClick();
        // Commit is followed by a wait for the activity to finish, and the journal is read only
        // after that.
        Start.waitFor(works::isFinishing);
        JsonObject recorded = server.log("journal").get(0).getAsJsonObject();
        assertEquals("u-2 Погрузочно-разгрузочные работы 2.5 шт", recorded.get("user").getAsString() + " " + recorded.get("operation").getAsString()
                + " " + recorded.get("qty").getAsDouble() + " " + recorded.get("unit").getAsString());
    }

    /**
     * Collaborative works are reached from the relocation screen. With remember checked,
     * committing stores the choice and records nothing in the journal.
     */
    @Test
    public void collaborativeWorksAreKeptAsChosenWhenRemembered() {
        server.data.getAsJsonObject("settings").addProperty("allowCollaboration", true); // the drawers' works item
        MainOperationChoosingActivity menu = openMainMenu();
        // The works screen opens here from the relocation screen's drawer, not from the main menu.
        tap(drawer(menu), R.id.mi_container_substitute);
        RelocationActivity relocation = started(menu, RelocationActivity.class);
        tap(drawer(relocation), R.id.nav_send);
        shadowOf(Looper.getMainLooper()).idle();
        PriroToActivity works = started(relocation, PriroToActivity.class);
        ResourceEntryFragment entry = addWork(works);
        // The quantity field is hidden on this path, so no quantity is entered.
        assertEquals(View.GONE, entry.requireView().findViewById(R.id.quantityLayout).getVisibility());
        scan(entry.resourceInput, "2900000000024");
        scan(entry.requireView().findViewById(R.id.typeCode), "002");
        entry.saveButton.performClick();
        works.rememberCheckBox.performClick();
        works.commitButton.performClick();
        // Unlike the first test, the screen is already finishing right after the click, with no
        // wait.
        assertTrue(works.isFinishing());
        // The remembered flag is kept in the "works" SharedPreferences.
        SharedPreferences saved = works.getSharedPreferences("works", 0);
        assertTrue(saved.getBoolean("rememberChoosing", false));
        // Opening the screen again must restore the saved row and the checked box. The restored
        // row has a quantity of 100.0 and the destination Совместная, even though no quantity was
        // typed.
        tap(drawer(relocation), R.id.nav_send);
        shadowOf(Looper.getMainLooper()).idle();
        PriroToActivity again = started(relocation, PriroToActivity.class);
        ResourceAssignment row = (ResourceAssignment) again.adapter.items.get(0);
        assertEquals("Петрова Анна: Сопровождение погрузки (ч) 100.0 Совместная", row.resource + ": " + row.workType + " " + row.qty + " " + row.dest);
        assertTrue(again.rememberCheckBox.isChecked());
        // The journal stays empty: remembering keeps the choice on the device only.
        assertEquals(0, server.log("journal").size());
    }

    /**
     * With UseChoiseMech on, scanning a mechanism and pressing fallbackButton makes u-1 its
     * holder. Reopening the screen then shows that mechanism without a scan, and mechButton clears
     * the holder to "".
     */
    @Test
    public void aScannedMechanismIsTakenThenLeft() {
        server.data.getAsJsonObject("settings").addProperty("UseChoiseMech", true);
        MainOperationChoosingActivity menu = openMainMenu();
        tap(drawer(menu), R.id.nav_trash);
        MechanismActivity screen = started(menu, MechanismActivity.class);
        scan((TextView) screen.binding.wmsField, "MX-0001");
        assertEquals("Погрузчик электрический №1", ((TextView) screen.binding.textView).getText().toString());
        ((View) screen.binding.fallbackButton).performClick();
        assertTrue(screen.isFinishing());
        // After fallbackButton, the holder of mechanism 0 is the user u-1.
        assertEquals("u-1", mechanism(0).get("holder").getAsString());
        tap(drawer(menu), R.id.nav_trash);
        MechanismActivity again = started(menu, MechanismActivity.class);
        // The reopened screen already shows the held mechanism, with no barcode scanned.
        assertEquals("Погрузчик электрический №1", ((TextView) again.binding.textView).getText().toString());
        ((View) again.binding.mechButton).performClick();
        assertTrue(again.isFinishing());
        assertEquals("", mechanism(0).get("holder").getAsString());
    }

    /**
     * An unknown barcode brings up a dialog that names it, leaves fallbackButton disabled and
     * leaves the holder of mechanism 0 empty.
     */
    @Test
    public void anUnknownMechanismShowsItsMessageAndNothingIsTaken() {
        server.data.getAsJsonObject("settings").addProperty("UseChoiseMech", true);
        MainOperationChoosingActivity menu = openMainMenu();
        tap(drawer(menu), R.id.nav_trash);
        MechanismActivity screen = started(menu, MechanismActivity.class);
        scan((TextView) screen.binding.wmsField, "MX-9999");
        assertTrue(dialogText().contains("Механизм со штрихкодом «MX-9999» не найден"));
        assertFalse(((View) screen.binding.fallbackButton).isEnabled());
        assertEquals("", mechanism(0).get("holder").getAsString());
    }

    /**
     * The journal is seeded with three entries, u-1 with 10 picked and 4 moved by hand and u-2
     * with 15 picked. Only u-1's two entries show: the pie has 2 slices, and picking's slice is
     * 10.0, not 25.
     */
    @Test
    public void userStatisticsShowTheRecordedWork() {
        // All three entries are stamped with the current time, cut to whole seconds.
        String now = LocalDateTime.now().withNano(0).toString();
        for (String[] work : new String[][]{{"u-1", "ОтгрузкаОтбор", "10"}, {"u-2", "ОтгрузкаОтбор", "15"}, {"u-1", "РучноеПеремещение", "4"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user", work[0]);
            entry.addProperty("operation", work[1]);
            entry.addProperty("qty", Double.parseDouble(work[2]));
            entry.addProperty("time", now);
            server.log("journal").add(entry);
        }
        MainOperationChoosingActivity menu = openMainMenu();
        tap(drawer(menu), R.id.nav_user);
        UserStatActivity stat = started(menu, UserStatActivity.class);
        // The chart binding exists only after the statistics have loaded, so the test waits for
        // it.
        Start.waitFor(() -> stat.chartBinding != null);
        ViewPager2 pager = (ViewPager2) stat.binding.first;
        // Without a measure and a layout the ViewPager2 creates no pages, so the bindings read
        // below would not exist.
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        PieChart pie = (PieChart) stat.chartBinding.binding.listContainer;
        // The first pie slice is picking, shown under its display name with u-1's quantity of
        // 10.0.
        assertEquals("Отбор заказов 10.0", pie.data.dataSet.entries.get(0).label + " " + pie.data.dataSet.entries.get(0).y);
        assertEquals(2, pie.data.dataSet.entries.size());
        LineChart line = (LineChart) stat.chartBinding.binding.containerView;
        assertEquals("Отбор заказов", line.data.dataSet.label);
        ((TabLayout) stat.binding.third).getTabAt(1).select();
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the list tab shows the display name, the unit ед., the quantity 10.0 and the
        // grade 2.0.
        StatisticsHolder.StatWork picking = stat.listBinding.sharedModel.items.get(0);
        assertEquals("Отбор заказов ед. 10.0 2.0", picking.workType + " " + picking.workUnit + " " + picking.qty + " " + picking.grade);
    }
}
