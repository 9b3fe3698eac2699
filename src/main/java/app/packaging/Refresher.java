/*
 * Tracks the packaging of a task's containers. createTaskState keeps the portion lines not yet
 * packaged. refresh marks the current container done when wares were scanned into it and rebuilds
 * the list of container barcodes. onWareSelected adds scanned wares that belong to the current
 * container, and getTitleSuffix and getPortionItems build the progress text and the open
 * container's lines. taskData must be set before any call, and taskState before the first refresh.
 */
package app.packaging;

import app.dynamite.ModuleLoader;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.PortionTask2;
import com.norlanix.R;
import com.norlanix.TaskData2;
import com.norlanix.WareInfo;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the packaging screen. A container (the box of one task of the portion task) is
 * scanned, its wares are scanned into it, and the button closes the container; the screen returns
 * when every portion of the task has passed packaging.
 */
public final class Refresher {
    public final PackagingSynetorActivity view;
    public final ModuleLoader loader;
    public TaskData2 taskData;
    /** 1 right after the screen opens, 0 once refresh() has listed the containers to scan. */
    public int state;
    /** Portion lines of the task that have not passed packaging yet. */
    public ArrayList<PortionTask2> taskState;
    /** Barcodes of the containers still to package, shown in the first list. */
    public final ArrayList<String> barcodes = new ArrayList<>();
    /** Wares scanned into the current container. */
    public final ArrayList<WareInfo> items = new ArrayList<>();
    public PortionTask2 currentPortion = new PortionTask2();

    public Refresher(PackagingSynetorActivity view, ModuleLoader loader) {
        this.view = view;
        this.loader = loader;
    }

    /**
     * Keeps a line while its packagingPassed is false; the lines of one container are kept or
     * dropped one by one.
     */
    public ArrayList<PortionTask2> createTaskState() {
        ArrayList<PortionTask2> open = new ArrayList<>();
        for (PortionTask2 line : taskData.portionTask) {
            if (!line.packagingPassed) open.add(line);
        }
        return open;
    }

    /**
     * Closes the current container (as packaged when wares were scanned into it, else left open)
     * and goes back to the container scan.
     */
    public void refresh() {
        // While state is 1 nothing is marked, so the first refresh only lists containers; a
        // container closed with no scanned wares is left unmarked.
        if (state != 1 && !items.isEmpty()) {
            for (PortionTask2 line : taskData.portionTask) {
                // Every line with the current container's uidTask is marked, including goods for
                // which no ware was scanned.
                if (line.uidTask.equals(currentPortion.uidTask)) line.packagingPassed = true;
            }
            taskState = createTaskState();
        }
        state = 0;
        currentPortion = new PortionTask2();
        items.clear();
        barcodes.clear();
        for (PortionTask2 line : taskState) {
            // Null barcodes and repeats are skipped, so two lines of one container give one entry.
            if (line.containerBarcode != null && !barcodes.contains(line.containerBarcode)) barcodes.add(line.containerBarcode);
        }
        RecyclerView.Adapter adapter = ((RecyclerView) view.binding.recyclerView).getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Once no open line is left, the screen ends with result code 22631 and no mode is shown.
        if (taskState.isEmpty()) {
            view.setResult(22631);
            view.finish();
            return;
        }
        view.showMode(getTitleSuffix(), false);
    }

    /** Packaged containers of the task out of all, e.g. "1/3". */
    public String getTitleSuffix() {
        ArrayList<String> all = new ArrayList<>();
        ArrayList<String> open = new ArrayList<>();
        for (PortionTask2 line : taskData.portionTask) {
            if (!all.contains(line.uidTask)) all.add(line.uidTask);
            // A task counts as open while any of its lines is unpassed. For example, task A with
            // all lines passed, task B with one line open and task C give 3 distinct and 2 open,
            // so "1/3".
            if (!line.packagingPassed && !open.contains(line.uidTask)) open.add(line.uidTask);
        }
        return (all.size() - open.size()) + "/" + all.size();
    }

    /** The wares of the current container with scanned and planned quantities. */
    public List<String> getPortionItems() {
        ArrayList<String> lines = new ArrayList<>();
        for (PortionTask2 line : taskData.portionTask) {
            if (!line.uidTask.equals(currentPortion.uidTask)) continue;
            int scanned = 0;
            for (WareInfo ware : items) {
                // Each scanned WareInfo counts as one, whatever its Qty.
                if (ware.WareUID.equals(line.goodUid)) scanned++;
            }
            lines.add(line.goodName + ": " + scanned + " / " + formatQty(line.qtyPlan));
        }
        return lines;
    }

    private static String formatQty(double qty) {
        // Whole numbers drop the fraction: 3.0 gives "3", and 2.5 gives "2.5".
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    public void onWareSelected(WareInfo ware) {
        for (PortionTask2 line : taskData.portionTask) {
            // A ware is added once per scan, even when the container has several lines for that
            // good.
            if (line.uidTask.equals(currentPortion.uidTask) && line.goodUid.equals(ware.WareUID)) {
                items.add(ware);
                view.showPortion(getPortionItems(), true);
                return;
            }
        }
        view.showFormattedMessage(R.string.ware_not_in_portion);
    }
}
