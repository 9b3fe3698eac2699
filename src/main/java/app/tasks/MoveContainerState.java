/*
 * refresh marks the activity busy and starts a thread running DispatchTask kind 0 on this object,
 * which sends the selected operations to the server. Kind 1 then runs on the Handler's thread,
 * clears location and routeSheet, and calls loadContainers. loadContainers calls the server
 * synchronously and replaces containerInfo, operations and possibly settings, which kind 0 reads
 * on its next run. Its outcome also sets synetorScan, which decides whether kind 0 flags every
 * operation for moving, and in non-scan mode resets the selection and the default destination.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.ApiClient;
import com.norlanix.DocValueHolder;
import com.norlanix.DocumentRequest2;
import com.norlanix.OperationData2;
import com.norlanix.OperationSettings;
import com.norlanix.TaskSnapshot;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;

import app.compat.ActivityHost;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the synetor container-move screen's query and selection state. The DispatchTask kinds 0
 * and 1 read and write it.
 */
public final class MoveContainerState {
    public String location;
    public String routeSheet;
    public TaskSnapshot containerInfo;
    public OperationSettings settings;
    public boolean synetorScan;
    public ArrayList selectedItems;
    public OperationContainerMovingSynetorActivity activity;
    public List operations;
    public ActivityHost repository;
    public Integer page;
    public String zone;
    public String filter;
    public String sortOrder;
    public String barcode;
    public Boolean completed;
    public Boolean cancelled;

    public final void refresh() {
        this.activity.setBusy(true);
        // The no-argument Handler binds to the calling thread's Looper, so refresh has to be
        // called from a thread with a Looper, and DispatchTask kind 1 later runs on that same
        // thread.
        Handler handler = new Handler();
        (new Thread(new DispatchTask(this, 0, handler))).start();
    }

    public final void loadContainers() {
        // cancelled is unboxed here, so it must be non-null before loadContainers runs; the other
        // boxed filters are passed through as they are, nulls included.
        DocumentRequest2 parameter = new DocumentRequest2(page, zone, filter, sortOrder, this.barcode, completed, cancelled.booleanValue());
        Context context = this.activity;

        DocValueHolder serverResponse = new DocValueHolder();

        serverResponse = (DocValueHolder) ApiClient.callServer("GetContainerMovingByZone", parameter, DocValueHolder.class, true, context);

        DocValueHolder response = serverResponse;
        // Both a missing response and a response without a value take the failure branch below.
        if (response != null && response.value != null) {
            TaskSnapshot data = response.value;
            containerInfo = data;
            OperationData2[] input = data.OperationData;
            ArrayList<OperationData2> items = new ArrayList<OperationData2>(input.length);
            for (OperationData2 value : input) {
                // Any null entry in the server array throws here and aborts the load, leaving
                // operations unchanged while containerInfo already points to the new snapshot.
                Objects.requireNonNull(value);
                items.add(value);
            }
            // The list itself can't be resized, but its OperationData2 elements are still mutable;
            // DispatchTask kind 0 sets their move flag.
            List<OperationData2> unmodifiableItems = Collections.unmodifiableList(items);
            operations = unmodifiableItems;
            OperationSettings[] settingsArray = containerInfo.Settings;
            // With an empty Settings array, the previously held settings stay in effect, or
            // default settings are used when none are held yet.
            if (settingsArray.length > 0) {
                // Only the first settings entry is used; any further entries are ignored.
                this.settings = settingsArray[0];
            } else if (this.settings == null) {
                this.settings = new OperationSettings();
            }
            // The chosen settings decide the mode: scan mode binds a BarcodeAdapter of kind 6 to
            // the container list, and non-scan mode starts a new empty selection.
            boolean scanContainer = this.settings.synetorScanContainer;
            this.synetorScan = scanContainer;
            if (scanContainer) {
                RecyclerView containerList = (RecyclerView) activity.binding.containerList;
                BarcodeAdapter adapter = new BarcodeAdapter(6, unmodifiableItems);
                containerList.setAdapter(adapter);
            } else {
                selectedItems = new ArrayList<>();
                // The default destination is the first operation's location_to; with no operations
                // it becomes an empty string.
                if (containerInfo.OperationData.length > 0) {
                    location = containerInfo.OperationData[0].location_to;
                } else {
                    location = "";
                }
            }
        } else {
            // On failure, state is rebuilt from a fresh TaskSnapshot, and synetorScan keeps its
            // previous value.
            containerInfo = new TaskSnapshot();
            // Unlike the success path, settings are always replaced here, and selectedItems and
            // location are left as they were.
            settings = new OperationSettings();
            OperationData2[] emptyData = containerInfo.OperationData;
            ArrayList<OperationData2> items = new ArrayList<OperationData2>(emptyData.length);
            int length = emptyData.length;

            for (int index = 0; index < length; index++) {
                OperationData2 value = emptyData[index];
                Objects.requireNonNull(value);
                items.add(value);
            }
            operations = Collections.unmodifiableList(items);
        }
    }
}
