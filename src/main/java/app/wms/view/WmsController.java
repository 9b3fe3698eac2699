/*
 * Bundles several unrelated helpers that keep all their state in four untyped slots, holder,
 * store, model and extra, and cast them on each use, so an instance works only for the role its
 * constructor set up. The roles shown are: a fragment registry keyed by tag; a call queue that
 * caps concurrent work overall and per host and runs it on a lazily made thread pool; wrappers
 * that adapt support action modes and menus to the framework callback; form logic for new
 * documents, cargo places, unit dimensions and task portions; a DiffUtil callback over two
 * OperationInfo arrays; ViewPager2 accessibility actions; and an emoji metadata index. A method
 * meant for another role casts a slot to a type it does not hold. Within a role, methods call each
 * other; for example, enqueue, finishCall and finished all end in dispatchReadyCalls.
 */
package app.wms.view;

import androidx.core.util.Preconditions;
import A3.E_2;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.L_2;
import androidx.fragment.app.O_2;
import androidx.viewpager2.widget.ViewPager2;

import app.navigation.AppUtils;
import app.adapters.BatchEditDialog;
import app.adapters.FilterPredicate;
import app.adapters.SwitchCallback;
import com.norlanix.CardBinding;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.document.ui.DialogCallback;
import app.document.ui.DocumentCallback;
import app.document.ui.DocumentFragment;
import app.document.ui.DocumentState;
import app.document.ui.HeaderFragment;
import app.document.ui.RefreshRunnable;
import app.synetor.change.SubstitutionInfoDialog;
import app.ui.unit.PresenterAction;
import app.ui.unit.UnitEditDialogFragment;
import app.gs1.DateUtils;
import app.gs1.SingleChoiceDialog;
import app.net.ListenerDispatcher;
import app.dynamite.DialogUtils;
import app.search.SearchScreen;
import app.unloading.RouteSheetConsumer;
import app.unloading.UnloadingErrorTask;

import com.norlanix.ApiClient;
import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.BarcodeItem;
import com.norlanix.BatchInfo;
import com.norlanix.CargoSpaceInfo;
import com.norlanix.ReturnItem;
import com.norlanix.OwnedName;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.norlanix.DocumentHeader;
import com.norlanix.DocumentItem;
import com.norlanix.DocumentRequest2;
import com.norlanix.DocumentType;
import com.norlanix.ItemValueHolder;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.OperationRouteData;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTask;
import com.norlanix.PortionTask2;
import com.norlanix.PriorityName;
import com.norlanix.ProductBatch;
import com.norlanix.PropertyValue;
import com.norlanix.Tare;
import com.norlanix.TareInfo2;
import com.norlanix.TareInfo3;
import com.norlanix.TaskData2;
import com.norlanix.TaskOperation;
import com.norlanix.UserInfo;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.norlanix.WareBatch;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.view.menu.MenuWrapperICS;

import u3.B_2;
import u3.w_2;
import u3.x_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.DiffUtil;
import okhttp3.internal.Util;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * Only getOldListSize, getNewListSize, areItemsTheSame and areContentsTheSame serve the DiffUtil
 * contract; they read holder and store as the old OperationInfo and OperationDocument arrays, and
 * model and extra as the new ones.
 */
public final class WmsController extends DiffUtil.Callback {

    public static WareLine[] operationLines;
    /**
     * First slot. Depending on role it holds the host activity or dialog, the list of added
     * fragments, the framework ActionMode.Callback, the dispatcher's thread pool, the old
     * OperationInfo array, the forward page command or the emoji metadata list.
     */
    public Object holder;
    /**
     * Second slot. Examples are the active fragment map keyed by tag, the deque of waiting calls,
     * the Context used to build wrappers, the tare list, the old document array, the backward page
     * command and the emoji code point buffer.
     */
    public Object store;
    /**
     * Third slot, usually the data being edited. It holds a DocumentState, a TaskData2, the cargo
     * row list, the deque of running calls, the list of action mode wrappers or the new
     * OperationInfo array.
     */
    public Object model;
    /**
     * Fourth slot. Among other things it holds a Context, the selected cargo row index as an
     * Integer, the menu wrapper cache, the deque of executed calls, operation settings, the new
     * document array, the ViewPager2 or the Typeface.
     */
    public Object extra;
    /** Added flag of each fragment that addFragment took in. */
    public final HashMap<Fragment, Boolean> addedFlags = new HashMap<>();
    /** Action mode that each wrapper made by getMenuWrapper wraps. */
    public final HashMap<SupportActionModeWrapper, androidx.appcompat.view.ActionMode> wrappedModes = new HashMap<>();

    /**
     * Keeps only the first argument, in holder. Model stays null until something such as
     * loadOperations assigns it, and the TaskData2 readers such as getFirstPortionUid,
     * findEmptyPortion, callCounterparty and allPortionsChecked need that first.
     */
    public WmsController(Object h, Object ignored) {
        this.holder = h;
    }

    /**
     * Inflates the card layout and checks the three required children one by one. The id is
     * advanced before each lookup, so on failure it names the first child that was absent. The
     * result holds the card in both holder and store, the icon in model and the label in extra;
     * the Guideline is only checked for presence.
     */
    public static WmsController inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131492965, parent, false);
        MaterialCardView card = (MaterialCardView) root;
        int id = 2131296537;
        ImageView icon = (ImageView) AppUtils.findChildViewById(root, 2131296537);
        if (icon != null) {
            id = 2131296568;
            TextView label = (TextView) AppUtils.findChildViewById(root, 2131296568);
            if (label != null) {
                id = 2131296718;
                Guideline mid = (Guideline) AppUtils.findChildViewById(root, 2131296718);
                if (mid != null) return new WmsController(card, card, icon, label);
            }
        }
        // getResourceName turns the numeric id into its resource name, so the exception message is
        // readable.
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Uses the same lookup pattern as inflate, but on an existing view. The Guideline and both
     * TextViews must exist; the card is stored twice, then the first TextView goes to model and
     * the second to extra.
     */
    public static WmsController bind(View root) {
        MaterialCardView card = (MaterialCardView) root;
        int id;
        id = 2131297252;
        Guideline mid = (Guideline) AppUtils.findChildViewById(root, 2131297252);
        if (mid != null) {
            id = 2131297494;
            TextView label = (TextView) AppUtils.findChildViewById(root, 2131297494);
            if (label != null) {
                id = 2131297561;
                TextView value = (TextView) AppUtils.findChildViewById(root, 2131297561);
                if (value != null) return new WmsController(card, card, label, value);
            }
        }
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public WmsController() {
    }

    /**
     * Collects the non-null entries of the active map in store. makeInactive leaves a null under a
     * tag instead of removing it, and those placeholders are skipped here.
     */
    public ArrayList<O_2> getActiveStateManagers() {
        ArrayList<O_2> result = new ArrayList<>();
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        for (O_2 state : map.values()) {
            if (state != null) {
                result.add(state);
            }
        }
        return result;
    }

    /**
     * Unlike getActiveStateManagers, a null placeholder adds a null element here. The result
     * therefore has exactly one element per map entry, each being the state's fragment c.
     */
    public ArrayList<Object> getActiveFragments() {
        ArrayList<Object> result = new ArrayList<>();
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        for (O_2 state : map.values()) {
            if (state != null) {
                result.add(state.c);
            } else {
                result.add(null);
            }
        }
        return result;
    }

    public List<Fragment> getAddedFragments() {
        // The emptiness check runs without the lock as a cheap shortcut. The copy is taken under
        // the same lock addFragment uses, so the caller gets a snapshot that later additions do
        // not change.
        if (((ArrayList<Fragment>) this.holder).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList<Fragment>) this.holder) {
            return new ArrayList<>((ArrayList<Fragment>) this.holder);
        }
    }

    /**
     * Returns the uid of the first portion, or an empty string when the portion list has no
     * elements.
     */
    public String getFirstPortionUid() {
        TaskData2 task = (TaskData2) this.model;
        Iterator<PortionTask2> it = task.portionTask.iterator();
        return it.hasNext() ? it.next().uidPortionTask : "";
    }

    /**
     * Finds the first portion with zero actual quantity and an empty processing date. When none
     * matches, or the list is null, it returns a new PortionTask2 that is not in the list rather
     * than null.
     */
    public PortionTask2 findEmptyPortion() {
        PortionTask2 empty = new PortionTask2();
        List<PortionTask2> list = ((TaskData2) this.model).portionTask;
        if (list != null) {
            for (PortionTask2 p : list) {
                if (p.qtyFact == 0.0d && DateUtils.isEmptyDate(p.dateProcessing)) {
                    return p;
                }
            }
        }
        return empty;
    }

    /**
     * Checks the header in the same order focusNext walks it: a type, a receipt choice, a
     * counterparty for a non-return RECEIPT or SHIPMENT, a detail for RECEIPT, and a source
     * document for returns. With ignoreLines false, at least one pending receipt or pending detail
     * line is also needed. Example: a non-return SHIPMENT with its counterparty chosen and both
     * pending lists empty gives true only when ignoreLines is true.
     */
    public boolean isReadyToSave(boolean ignoreLines) {
        DocumentState state = (DocumentState) this.model;
        DocumentType docType = state.documentType;
        if (docType == null) return false;
        ReturnItem root = state.selectedReceipt;
        if (root == null) return false;
        if (state.selectedShipment == null) {
            if (docType == DocumentType.RECEIPT || docType == DocumentType.SHIPMENT) {
                if (!root.isReturn) return false;
            }
        }
        // For RECEIPT the detail in selectedOther must be set; other types pass this test.
        if (state.selectedOther != null || docType != DocumentType.RECEIPT) {
            // A return receipt also needs selectedReturn; a non-return one passes.
            if (state.selectedReturn != null || !root.isReturn) {
                if (ignoreLines) return true;
                // pendingDetails is checked only when pendingReceipts is null or empty; either
                // list having an element is enough.
                List r = state.pendingReceipts;
                if (r == null || r.isEmpty()) {
                    r = state.pendingDetails;
                    if (r == null || r.isEmpty()) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the state under its fragment's tag unless a non-null state is already there. A
     * null placeholder left by makeInactive counts as free and is overwritten. Level 2 is
     * Log.VERBOSE, so the message appears only when verbose logging is enabled for the tag.
     */
    public void makeActive(O_2 state) {
        Fragment rVar = state.c;
        String str = rVar.getTag();
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        if (map.get(str) != null) return;
        map.put(rVar.getTag(), state);
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + rVar);
        }
    }

    /**
     * Uses the first document's contact. When the contact's own phone list is empty, the owner's
     * list is used; when that is empty too, there is no number.
     */
    public void callCounterparty() {
        // Index 0 must exist, because the number and the dialog texts come from the first document
        // only.
        TaskData2 task = (TaskData2) this.model;
        OwnedName cp = task.DocumentsDescription[0].counterpartyContact;
        String number = cp.firstPhone();
        TasksListSynetorActivity a = (TasksListSynetorActivity) this.holder;
        // A non-empty number opens the substitution dialog with that document's texts; the
        // SwitchCallback receives the number.
        if (number != null && !number.isEmpty()) {
            DocumentItem doc = ((TaskData2) this.model).DocumentsDescription[0];
            SubstitutionInfoDialog.newInstance(doc.substitutionProcessingText, doc.substitutionProcessingReserveText, doc.communicationMethodText, new SwitchCallback(this, 9, number))
                    .show(TasksListSynetorActivity.fragmentManager, "");
        } else {
            // With no number, a toast shows a string resource instead.
            androidx.activity.result.c.showToast(a, a.getString(2131886379, new Object[0]));
        }
    }

    /**
     * A retained fragment is first passed to d of the object in extra. The active entry is cleared
     * only while the map still maps the tag to this very state, so a newer state registered under
     * the same tag is left alone. The tag stays in the map with a null value rather than being
     * removed.
     */
    public void makeInactive(O_2 state) {
        Fragment rVar = state.c;
        if (rVar.getRetainInstance()) {
            L_2 mgr = (L_2) this.extra;
            mgr.d(rVar);
        }
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        if (map.get(rVar.getTag()) != state) return;
        if (map.put(rVar.getTag(), null) == null) return;
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + rVar);
        }
    }

    /**
     * getMenuWrapper returns the same wrapper for the same mode on every call, so the framework
     * callback in holder sees one stable ActionMode object. The item wrapper is built fresh on
     * each click.
     */
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        SupportActionModeWrapper wrapper = getMenuWrapper(mode);
        Context ctx = (Context) this.store;
        MenuItemWrapperICS menuItem = new MenuItemWrapperICS(ctx, (SupportMenuItem) item);
        ActionMode.Callback cb = (ActionMode.Callback) this.holder;
        return cb.onActionItemClicked(wrapper, menuItem);
    }

    /**
     * Offers the units in model with the current base unit of store preselected;
     * PresenterAction(this, 3) receives the choice.
     */
    public void showUnitDialog() {
        UnitEditDialogFragment dialog = (UnitEditDialogFragment) this.holder;
        Context ctx = dialog.getContext();
        String title = ctx.getString(2131886327);
        List units = (List) this.model;
        SingleChoiceDialog.showSingleChoice(title, units, ((BarcodeItem) this.store).baseUnit, new PresenterAction(this, 3), null, ctx);
    }

    /**
     * Fetches operations for the request through ApiClient.callServer, with the activity in
     * holder. Model and extra change only when a value arrives with an empty error text; otherwise
     * they keep their previous contents.
     */
    public void loadOperations(DocumentRequest2 request) {
        this.store = AppState.getInstance();
        TasksListSynetorActivity activity = (TasksListSynetorActivity) this.holder;
        ItemValueHolder holder = new ItemValueHolder();
        holder = (ItemValueHolder) ApiClient.callServer("GetOperationsByZone", request, ItemValueHolder.class, true, activity);
        if (holder != null && holder.value != null && holder.error.isEmpty()) {
            TaskData2 data = holder.value;
            this.model = data;
            WareLine[] lines = data.OperationData;
            // With no lines, extra keeps its previous value even though model was replaced.
            if (lines.length > 0) {
                WareLine line = lines[0];
                OperationSettings[] settings = data.Settings;
                if (settings != null && settings.length > 0) {
                    // The first line's settings_id is used as an index into Settings, so it must
                    // be in range. With no settings, a default OperationSettings is used.
                    this.extra = settings[line.settings_id];
                } else {
                    this.extra = new OperationSettings();
                }
            }
        }
    }

    /**
     * The wrapped Menu is cached in extra per MenuBuilder, so creating the mode again for the same
     * menu passes the same wrapper to the callback.
     */
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder menu) {
        SupportActionModeWrapper wrapper = getMenuWrapper(mode);
        SimpleArrayMap cache = (SimpleArrayMap) this.extra;
        Menu wrappedMenu = (Menu) cache.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) this.store, menu);
            cache.put(menu, wrappedMenu);
        }
        ActionMode.Callback cb = (ActionMode.Callback) this.holder;
        return cb.onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Stores the typed capacity on the selected row. Unlike the three dimension setters it does
     * not call updateCapacity, so the value stands until length, width or height changes.
     */
    public void setCapacity() {
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).capacity = androidx.activity.result.c.parseDoubleOrZero(a.capacityField.getText().toString());
    }

    /**
     * Each dimension setter writes its field into the row selected by the index in extra.
     * updateCapacity then recomputes capacity from all three dimensions and overwrites the
     * capacity field.
     */
    public void setHeight() {
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).heigth = androidx.activity.result.c.parseDoubleOrZero(a.heightField.getText().toString());
        updateCapacity();
    }

    public void setLength() {
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).length = androidx.activity.result.c.parseDoubleOrZero(a.lengthField.getText().toString());
        updateCapacity();
    }

    public void setWidth() {
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).width = androidx.activity.result.c.parseDoubleOrZero(a.widthField.getText().toString());
        updateCapacity();
    }

    /**
     * Weight takes no part in capacity, so no recomputation follows.
     */
    public void setWeight() {
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).weigth = androidx.activity.result.c.parseDoubleOrZero(a.weightField.getText().toString());
    }

    /**
     * Under the lock, moves calls from the waiting deque in store to the running deque in model
     * while fewer than 64 are running and the call's host counter c is below 5. Each moved call is
     * then submitted to the pool outside the lock. Example: with 63 running, a call whose host
     * already has 5 is skipped and stays waiting, the next eligible call becomes the 64th, and the
     * loop stops.
     */
    public void dispatchReadyCalls() {
        ArrayList<w_2> queued = new ArrayList<>();
        synchronized (this) {
            ArrayDeque<w_2> waiting = (ArrayDeque<w_2>) this.store;
            Iterator<w_2> it = waiting.iterator();
            while (it.hasNext()) {
                w_2 call = it.next();
                ArrayDeque<w_2> running = (ArrayDeque<w_2>) this.model;
                // The loop breaks rather than continues, because once 64 calls are running no
                // later call can start either.
                if (running.size() >= 64) break;
                // A call at its host limit stays waiting, but calls behind it for other hosts may
                // still start.
                if (call.c.get() >= 5) continue;
                it.remove();
                // enqueue makes all calls for one host share c, so this increment counts against
                // every call for that host.
                call.c.incrementAndGet();
                queued.add(call);
                running.add(call);
            }
            runningCallsCount();
        }
        int n = queued.size();
        for (int i = 0; i < n; i++) {
            w_2 call = queued.get(i);
            // Submission happens outside the monitor, so neither execute nor the rejection
            // handling below runs while this object is locked.
            ExecutorService pool = executorService();
            x_2 ceh = call.d;
            try {
                try {
                    pool.execute(call);
                    // a started call reports its own completion
                    continue;
                } catch (RejectedExecutionException ree) {
                    // A rejected call is failed with an InterruptedIOException whose cause is the
                    // rejection. It is reported to both ceh.b.f and call.b.g, then released by
                    // finishCall below.
                    InterruptedIOException ioe = new InterruptedIOException("executor rejected");
                    ioe.initCause(ree);
                    ceh.b.f(ioe);
                    call.b.g(ioe);
                }
            } catch (Throwable e) {
                // Any other throwable still releases the call before it propagates, keeping the
                // running deque and host counter consistent.
                finishCall(call);
                throw e;
            }
            finishCall(call);
        }
    }

    /**
     * Asks the object in extra for an exchange with the given flag; when one is returned, its m is
     * set to this controller.
     */
    public B_2 findExchange(boolean flag) throws IOException {
        try {
            y3.b_2 chain = (y3.b_2) this.extra;
            B_2 ex = chain.g(flag);
            if (ex != null) {
                u3.k_2.c.getClass();
                ex.m = this;
            }
            return ex;
        } catch (IOException ioe) {
            u3.k_2 d = (u3.k_2) this.store;
            d.getClass();
            noteFailure(ioe);
            throw ioe;
        }
    }

    /**
     * Sums the running deque in model and the executed deque in extra. It is synchronized so both
     * are read consistently with enqueue, addExecuted and finished.
     */
    public synchronized int runningCallsCount() {
        ArrayDeque<w_2> r = (ArrayDeque<w_2>) this.model;
        ArrayDeque<x_2> s = (ArrayDeque<x_2>) this.extra;
        return r.size() + s.size();
    }

    /**
     * Stores doc as the source document. For RECEIPT and SHIPMENT, its counterparty also becomes
     * the selected counterparty, and RefreshRunnable(this, 1) is posted with runOnUiThread so it
     * runs on the main thread.
     */
    public void setDocument(DocumentHeader doc) {
        DocumentState state = (DocumentState) this.model;
        state.selectedReturn = doc;
        DocumentType type = state.documentType;
        if (type == DocumentType.RECEIPT || type == DocumentType.SHIPMENT) {
            state.selectedShipment = doc.counterparty;
            ((AppCompatActivity) (Context) this.extra).runOnUiThread(new RefreshRunnable(this, 1));
        }
    }

    /**
     * Makes operation i current, then looks for a route sheet accepted by FilterPredicate(6,
     * this). RouteSheetConsumer handles a match, and UnloadingErrorTask runs when there is none. i
     * must lie in 0..count-1, or get throws.
     */
    public void showOperation(int i, boolean z) {
        OperationRouteData ops = (OperationRouteData) this.store;
        this.model = (TaskOperation) ops.operationData().get(i);
        ops.routeSheetsInfo().stream().filter(new FilterPredicate(6, this)).findAny()
                .ifPresentOrElse(
                        new RouteSheetConsumer(this, 0),
                        new UnloadingErrorTask(this, 0)
                );
        int count = ops.operationData().size();
        OperationUnloadingActivity a = (OperationUnloadingActivity) this.holder;
        // Sets navigation from the position. With 3 operations, i = 0 enables only next, i = 1
        // enables both and i = 2 enables only previous; with a single operation the controls are
        // hidden.
        if (count <= 1) {
            a.setNextEnabled(false);
            a.setPreviousEnabled(false);
            a.setNavigationVisible(false);
        } else if (i == 0) {
            a.setNextEnabled(true);
            a.setPreviousEnabled(false);
            a.setNavigationVisible(true);
        } else if (i == count - 1) {
            a.setNextEnabled(false);
            a.setPreviousEnabled(true);
            a.setNavigationVisible(true);
        } else {
            a.setNextEnabled(true);
            a.setPreviousEnabled(true);
            a.setNavigationVisible(true);
        }
        // z clears the barcode input after switching.
        if (z) {
            ((TextInputEditTextWMS) a.binding.barcodeInput).setText("");
        }
    }

    /**
     * The name is copied to the user field only for a non-empty UID; model takes the info in both
     * cases.
     */
    public void setUser(UserInfo info) {
        if (info.getUserUID().isEmpty()) {
            this.model = info;
        } else {
            this.model = info;
            String name = info.getUserName();
            TextInputEditText field = (TextInputEditText) ((SearchScreen) this.holder).binding.userField;
            field.setText(name);
        }
    }

    /**
     * Copies the chosen tare onto the selected cargo row: uid and name first, then length, width,
     * height, capacity and weight, showing each in its field. Capacity is taken from the tare as
     * given, not recomputed by updateCapacity.
     */
    public void applyTare(Tare tare) {
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        list.get(idx).tareUID = tare.tareUID;
        ArrayList<CargoSpaceInfo> list2 = (ArrayList<CargoSpaceInfo>) this.model;
        int idx2 = ((Integer) this.extra).intValue();
        String s = list2.get(idx2).tareName = tare.tareName;
        new TareInfo3(tare.tareUID, s);
        String title = tare.tareName;

        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        a.tareNameField.setText(title);

        ((CargoSpaceInfo)((ArrayList) this.model).get(((Integer) this.extra).intValue())).length = tare.length;
        ((CargoSpaceInfo)((ArrayList) this.model).get(((Integer) this.extra).intValue())).width = tare.width;
        ((CargoSpaceInfo)((ArrayList) this.model).get(((Integer) this.extra).intValue())).heigth = tare.heigth;
        ((CargoSpaceInfo)((ArrayList) this.model).get(((Integer) this.extra).intValue())).capacity = tare.capacity;
        ((CargoSpaceInfo)((ArrayList) this.model).get(((Integer) this.extra).intValue())).weigth = tare.weigth;
        s = Double.toString(tare.length);
        a.lengthField.setText(s);

        s = Double.toString(tare.width);
        a.widthField.setText(s);

        s = Double.toString(tare.heigth);
        a.heightField.setText(s);

        s = Double.toString(tare.capacity);
        a.capacityField.setText(s);

        s = Double.toString(tare.weigth);
        a.weightField.setText(s);
    }

    /**
     * Rebuilds state.lines, the measure coefficients behind the unit spinner. Without a product or
     * coefficients, it falls back to a single 1.0 and resets totalQty to 1.0. Otherwise, when the
     * minimum store unit coefficient is positive, its position in the list is selected. Example:
     * coefficients [1.0, 6.0, 12.0] with a minimum of 6.0 select index 1.
     */
    public void setupMeasureSpinner() {
        DocumentState state = (DocumentState) this.model;
        WareInfo product = state.product;
        ArrayList<Double> list = product != null ? product.measureKoefArray : null;
        state.lines = new ArrayList<>();
        int idx = 0;
        if (list == null || list.size() <= 0) {
            state.totalQty = 1.0;
            state.lines.add(1.0);
        } else {
            state.lines.addAll(list);
            if (state.product.measureKoefMinStoreUnit > 0.0) {
                // indexOf compares boxed Doubles with equals, so only an exactly equal value
                // matches.
                idx = state.lines.indexOf(state.product.measureKoefMinStoreUnit);
            }
        }
        // The adapter gets its own copy because ArrayAdapter keeps the list it is given; later
        // changes to state.lines do not alter the spinner.
        ArrayList<Double> copy = new ArrayList<>(state.lines);
        Context ctx = (Context) this.extra;
        ArrayAdapter<Double> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, copy);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.setNotifyOnChange(false);
        NewDocumentActivity panel = (NewDocumentActivity) this.holder;
        DocumentFragment f2 = panel.getFragmentTwo();
        ((Spinner) f2.binding.unitSpinner).setAdapter(adapter);
        ((Spinner) f2.binding.unitSpinner).setSelection(idx);
    }

    /**
     * Wraps the body in a PortionTask, calls suspendTask on the API service, and passes the result
     * to enqueue with a CardBinding that carries callback and sink.
     */
    public void sendRequest(String body, ResultCallback callback, MessageSink sink) {
        App.getApiService().suspendTask(new PortionTask(body)).enqueue(new CardBinding(callback, 9, sink));
    }

    /**
     * Computes capacity as length × width × height of the selected row, writes it back to the row
     * and shows it. Example: 2.0 × 1.5 × 0.5 gives 1.5, displayed as 1.5.
     */
    public void updateCapacity() {
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        double c = list.get(idx).length
                * list.get(idx).width
                * list.get(idx).heigth;
        list.get(idx).capacity = c;
        String text = Double.toString(list.get(idx).capacity);
        InfoAboutCargoPlaceActivity a = (InfoAboutCargoPlaceActivity) this.holder;
        a.capacityField.setText(text);
    }

    /**
     * Calls e on the object in model, then updates counters on the object that h of extra returns,
     * under the lock of its b. For an E_2 with code 5, n is incremented, and only from the second
     * occurrence are k set and l incremented. Code 6 changes nothing, while any other code sets k
     * and increments l at once. Other exceptions act only when h is null or the error is a
     * ConnectionShutdownException: k is set, and when m is 0 the error goes to b.b and l is
     * incremented.
     */
    public void noteFailure(IOException e) {
        x3.d_2 route = (x3.d_2) this.model;
        route.e();
        y3.b_2 chain = (y3.b_2) this.extra;
        x3.e_2 conn = chain.h();
        synchronized (conn.b) {
            if (e instanceof E_2) {
                int code = ((E_2) e).a;
                if (code == 5) {
                    int n = conn.n + 1;
                    conn.n = n;
                    if (n > 1) {
                        conn.k = true;
                        conn.l = conn.l + 1;
                    }
                } else if (code != 6) {
                    conn.k = true;
                    conn.l = conn.l + 1;
                }
            } else if (conn.h == null || (e instanceof okhttp3.internal.http2.ConnectionShutdownException)) {
                conn.k = true;
                if (conn.m == 0) {
                    if (e != null) {
                        conn.b.b(conn.c_2, e);
                    }
                    conn.l = conn.l + 1;
                }
            }
        }
    }

    /**
     * Commits the product being entered only when totalWeight is positive; the negated comparison
     * also rejects NaN. The weight becomes the line quantity and totalQty its measure coefficient,
     * then the line joins pendingReceipts, the second list is rebound and the entry fields are
     * reset. Clearing product before setupMeasureSpinner makes the spinner fall back to [1.0] and
     * totalQty to 1.0.
     */
    public void addProductLine() {
        DocumentState state = (DocumentState) this.model;
        if (!(state.totalWeight > 0.0)) return;
        ProductBatch row = state.receiptDetail;
        Objects.requireNonNull(row);
        row.qty = state.totalWeight;
        row = state.receiptDetail;
        Objects.requireNonNull(row);
        row.measureCoef = state.totalQty;
        ensureLists();
        state.pendingReceipts.add(state.receiptDetail);
        ArrayList list = state.pendingReceipts;
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        activity.bindSecondList(list);
        activity.clearFirstField();
        activity.getFragmentTwo().binding.qtyInput.setText((CharSequence) "");
        activity.setSecondFieldNumeric(false);
        activity.focusFirstEditor();
        state.product = null;
        state.receiptDetail = null;
        state.totalWeight = 0.0;
        setupMeasureSpinner();
    }

    /**
     * The capacity shown in the dialog is width × length × height, parsed from its fields and
     * formatted with the pattern #.######. Example: 0.4, 0.3 and 0.2 give a product of 0.024
     * before formatting.
     */
    public void recalculateTotal() {
        UnitEditDialogFragment dialog = (UnitEditDialogFragment) this.holder;
        double height = androidx.activity.result.c.parseDoubleOrZero(dialog.getHeight());
        double area = androidx.activity.result.c.parseDoubleOrZero(dialog.getLength()) * height;
        String formatted = android.support.v4.media.session.a_2.p(androidx.activity.result.c.parseDoubleOrZero(dialog.getWidth()) * area, "#.######");
        dialog.setCapacityText(formatted);
    }

    /**
     * Commits the selected tare detail to pendingDetails only when its quantity is positive. It
     * then rebinds the first list, clears the tare input and drops the selection, so a new detail
     * has to be chosen.
     */
    public void addTareLine() {
        DocumentState state = (DocumentState) this.model;
        if (!(state.selectedDetail.qty > 0.0)) return;
        ensureLists();
        state.pendingDetails.add(state.selectedDetail);
        ArrayList list = state.pendingDetails;
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        activity.bindFirstList(list);
        activity.clearThirdField();
        TextInputEditTextWMS field = (TextInputEditTextWMS) activity.getFragmentThree().binding.tareInput;
        field.setText("");
        state.selectedDetail = null;
        activity.focusThirdEditor();
    }

    /**
     * Syncs the header and entry controls with the DocumentState. Visibility 0 and 8 are
     * View.VISIBLE and View.GONE.
     */
    public void updateViews() {
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        HeaderFragment header = activity.getFragmentOne();
        header.binding.typeInput.setEnabled(true);
        header.binding.typeLayout.setEnabled(true);
        DocumentState state = (DocumentState) this.model;
        DocumentType type = state.documentType;
        // With no type yet, every dependent field is cleared and hidden and the operation controls
        // are disabled, leaving only the type picker usable.
        if (type == null) {
            activity.getFragmentOne().binding.typeInput.setText("");
            HeaderFragment h2 = activity.getFragmentOne();
            h2.binding.operationInput.setEnabled(false);
            h2.binding.operationLayout.setEnabled(false);
            activity.getFragmentOne().binding.operationInput.setText("");
            activity.getFragmentOne().binding.counterpartyInput.setText("");
            activity.setSecondFieldVisible(false);
            activity.getFragmentOne().binding.detailInput.setText("");
            activity.getFragmentOne().binding.commentText.setText("");
            activity.setThirdFieldVisible(false);
            activity.setFirstFieldVisible(false);
            activity.getFragmentOne().binding.operationButton.setEnabled(false);
            return;
        }
        String name = type.toString((Context) this.extra);
        activity.getFragmentOne().binding.typeInput.setText(name);
        activity.getFragmentOne().binding.operationButton.setEnabled(true);
        HeaderFragment h2 = activity.getFragmentOne();
        h2.binding.operationInput.setEnabled(true);
        h2.binding.operationLayout.setEnabled(true);
        // Once a receipt is chosen, the product, quantity, add and search controls appear.
        ReturnItem ret = state.selectedReceipt;
        if (ret == null) {
            activity.getFragmentOne().binding.operationInput.setText("");
            activity.setFirstFieldVisible(false);
            activity.getFragmentOne().binding.returnDocInput.clearFocus();
        } else {
            name = ret.toString();
            activity.getFragmentOne().binding.operationInput.setText(name);
            ((TextInputLayout) activity.getFragmentTwo().binding.productLayout).setVisibility(0);
            ((TextInputLayout) activity.getFragmentTwo().binding.qtyLayout).setVisibility(0);
            ((ImageButton) activity.getFragmentTwo().binding.addButton).setVisibility(0);
            ((ImageButton) activity.getFragmentTwo().binding.searchButton).setVisibility(0);
            // Return receipts show the source document field and the return-lines button and lock
            // the counterparty button; setDocument fills the counterparty from the source document
            // for RECEIPT and SHIPMENT.
            if (state.selectedReceipt.isReturn) {
                activity.setFirstFieldVisible(true);
                HeaderFragment h3 = activity.getFragmentOne();
                h3.binding.counterpartyButton.setEnabled(false);
                ((ImageButton) activity.getFragmentTwo().binding.returnLinesButton).setVisibility(0);
            } else {
                activity.setFirstFieldVisible(false);
                activity.getFragmentOne().binding.counterpartyButton.setEnabled(true);
                ((ImageButton) activity.getFragmentTwo().binding.returnLinesButton).setVisibility(8);
            }
        }
        // Counterparty entry exists only for RECEIPT and SHIPMENT; its drop-down is refilled from
        // shipmentOptions, or from an empty list.
        if (state.documentType != DocumentType.RECEIPT
                && state.documentType != DocumentType.SHIPMENT) {
            activity.getFragmentOne().binding.counterpartyInput.setText("");
            activity.setSecondFieldVisible(false);
        } else {
            PriorityName cp = state.selectedShipment;
            name = Objects.toString(cp, "");
            activity.getFragmentOne().binding.counterpartyInput.setText(name);
            state.selectedShipment = cp;
            List options = state.shipmentOptions;
            List opts = options == null ? Collections.emptyList() : options;
            HeaderFragment h4 = activity.getFragmentOne();
            h4.binding.counterpartyInput.setAdapter(new ArrayAdapter<>(h4.getContext(), android.R.layout.simple_expandable_list_item_1, opts));
            activity.setSecondFieldVisible(true);
        }
        // The detail field is offered only for RECEIPT, matching the selectedOther checks in
        // isReadyToSave and focusNext.
        if (state.documentType == DocumentType.RECEIPT) {
            List detailList = state.detailList;
            List details = detailList == null ? Collections.emptyList() : detailList;
            HeaderFragment h4 = activity.getFragmentOne();
            h4.binding.detailInput.setAdapter(new ArrayAdapter<>(h4.getContext(), android.R.layout.simple_expandable_list_item_1, details));
            activity.setThirdFieldVisible(true);
        } else {
            activity.getFragmentOne().binding.detailInput.setText("");
            activity.setThirdFieldVisible(false);
        }
        // These texts are cleared only when the matching state is empty; set values are left as
        // they are.
        if (state.selectedReturn == null) {
            activity.getFragmentOne().binding.returnDocText.setText("");
        }
        if (state.note == null) {
            activity.getFragmentOne().binding.noteText.setText("");
        }
    }

    /**
     * Rejects a fragment that is already present with IllegalStateException before changing
     * anything. The add itself is locked, so getAddedFragments copies a consistent list.
     */
    public void addFragment(Fragment f2) {
        ArrayList<Fragment> list = (ArrayList<Fragment>) this.holder;
        if (list.contains(f2)) {
            throw new IllegalStateException("Fragment already added: " + f2);
        }
        synchronized (list) {
            list.add(f2);
        }
        addedFlags.put(f2, true);
    }

    /**
     * Rebuilds the pager's page-scroll accessibility actions for its current position. All four
     * are removed first, so none from an earlier position remains even when the checks below
     * return early.
     */
    public void setupViewPager() {
        ViewPager2 vp = (ViewPager2) this.extra;
        int leftId = android.R.id.accessibilityActionPageLeft;
        ViewCompat.removeAccessibilityAction(vp, leftId);
        int rightId = android.R.id.accessibilityActionPageRight;
        ViewCompat.removeAccessibilityAction(vp, rightId);
        int upId = android.R.id.accessibilityActionPageUp;
        ViewCompat.removeAccessibilityAction(vp, upId);
        int downId = android.R.id.accessibilityActionPageDown;
        ViewCompat.removeAccessibilityAction(vp, downId);

        // Without an adapter, with no pages, or with user input disabled, no action is offered.
        if (vp.getAdapter() == null) return;
        int count = vp.getAdapter().getItemCount();
        if (count == 0) return;
        if (!vp.isUserInputEnabled()) return;

        AccessibilityViewCommand backwardCommand, forwardCommand;
        // Orientation 0 is ViewPager2.ORIENTATION_HORIZONTAL. The vertical branch uses page down
        // for forward and page up for backward, with no direction swap.
        if (vp.getOrientation() == 0) {
            backwardCommand = (AccessibilityViewCommand) this.store;
            forwardCommand = (AccessibilityViewCommand) this.holder;
            // When the layout direction is 1 (RTL), the left and right ids swap, so forward maps
            // to page-left.
            boolean rtl = vp.getLayoutDirection() == 1;
            int forwardId = rtl ? leftId : rightId;
            int backwardId = rtl ? rightId : leftId;
            // Forward is offered only while the current item < count - 1, and backward only while
            // it is > 0.
            // With count 3: item 0 gives forward only, 1 gives both, 2 gives backward only.
            if (vp.getCurrentItem() < count - 1) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat forward = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(forwardId, null);
                ViewCompat.replaceAccessibilityAction(vp, forward, null, forwardCommand);
            }
            if (vp.getCurrentItem() > 0) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat backward = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(backwardId, null);
                ViewCompat.replaceAccessibilityAction(vp, backward, null, backwardCommand);
            }
        } else {
            backwardCommand = (AccessibilityViewCommand) this.store;
            forwardCommand = (AccessibilityViewCommand) this.holder;
            if (vp.getCurrentItem() < count - 1) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat down = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(downId, null);
                ViewCompat.replaceAccessibilityAction(vp, down, null, forwardCommand);
            }
            if (vp.getCurrentItem() > 0) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat up = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(upId, null);
                ViewCompat.replaceAccessibilityAction(vp, up, null, backwardCommand);
            }
        }
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame matched. Contents match when
     * line_count, paused, and the documents each side's OperationInfo selects from its own array
     * through filterDocData are all equal; the lists are compared element by element with
     * List.equals.
     */
    public boolean areContentsTheSame(int i, int j) {
        OperationInfo[] old = (OperationInfo[]) this.holder;
        OperationDocument[] oldDocs = (OperationDocument[]) this.store;
        List<OperationDocument> oldList = old[i].filterDocData(oldDocs);
        OperationInfo[] news = (OperationInfo[]) this.model;
        OperationDocument[] newDocs = (OperationDocument[]) this.extra;
        List<OperationDocument> newList = news[j].filterDocData(newDocs);
        OperationInfo o = old[i];
        String oldSub = o.line_count;
        Boolean oldPaused = o.paused;
        OperationInfo n = news[j];
        String newSub = n.line_count;
        Boolean newPaused = n.paused;
        return oldSub.equals(newSub)
            && oldPaused.equals(newPaused)
            && oldList.equals(newList);
    }

    /**
     * Offers every DocumentType with the current one preselected; DocumentCallback(this, 4)
     * receives the choice, and ListenerDispatcher(3) is passed as the further listener.
     */
    public void showOperationDialog(Context ctx) {
        List<DocumentType> types = Arrays.asList(DocumentType.values());
        DocumentState state = (DocumentState) this.model;
        DocumentType current = state.documentType;
        DocumentCallback cb = new DocumentCallback(this, 4);
        ListenerDispatcher dismiss = new ListenerDispatcher(3);
        SingleChoiceDialog.showSingleChoice(
            ctx.getString(2131886637),
            types,
            current,
            cb,
            dismiss,
            ctx
        );
    }

    /**
     * The old list is the OperationInfo array in holder; the new one is in model.
     */
    public int getOldListSize() {
        return ((OperationInfo[]) this.holder).length;
    }

    public int getNewListSize() {
        return ((OperationInfo[]) this.model).length;
    }

    /**
     * An item's identity is six fields together: operation, name, id and the three boolean flags.
     * Changing any of them makes DiffUtil treat the row as removed and inserted rather than
     * changed.
     */
    public boolean areItemsTheSame(int o, int n) {
        OperationInfo old = ((OperationInfo[]) this.holder)[o];
        OperationInfo news = ((OperationInfo[]) this.model)[n];
        return old.operation.equals(news.operation)
            && old.operation_name.equals(news.operation_name)
            && old.operation_id.equals(news.operation_id)
            && old.only_by_doc == news.only_by_doc
            && old.deny_choose_doc == news.deny_choose_doc
            && old.is_portable_container == news.is_portable_container;
    }

    /**
     * Offers receiptOptions with the current receipt preselected; DocumentCallback(this, 0)
     * receives the choice.
     */
    public void showReceiptDialog(Context ctx) {
        DocumentState state = (DocumentState) this.model;
        SingleChoiceDialog.showWithTitleRes(
            2131886667,
            state.receiptOptions,
            state.selectedReceipt,
            new DocumentCallback(this, 0),
            ctx
        );
    }

    /**
     * Records any failure through noteFailure first, then returns whatever c of the object in
     * holder returns. The delegate receives responseDone before requestDone.
     */
    public IOException finishExchange(boolean requestDone, boolean responseDone, IOException ioe) {
        if (ioe != null) noteFailure(ioe);
        u3.k_2 channel = (u3.k_2) this.store;
        if (responseDone) {
            if (ioe != null) {
                channel.getClass();
            } else {
                channel.getClass();
            }
        }
        if (requestDone) {
            if (ioe != null) {
                channel.getClass();
            } else {
                channel.getClass();
            }
        }
        x3.j_2 conn = (x3.j_2) this.holder;
        return conn.c(this, responseDone, requestDone, ioe);
    }

    /**
     * Every portion must pass. An empty list gives true, and the first failing portion gives
     * false.
     */
    public boolean allPortionsChecked() {
        TaskData2 task = (TaskData2) this.model;
        for (PortionTask2 p : task.portionTask) {
            // When the date is filled, the two bracketed clauses together require
            // completedReplacement. A passing portion therefore has completedAllReplacement,
            // completedReplacement and a processing date.
            boolean valid = p.checkQty();
            // a portion passes only when all its replacements are complete and it has a processing date
            if (p.completedAllReplacement
                    && (DateUtils.isEmptyDate(p.dateProcessing) || !valid || p.completedReplacement)
                    && !DateUtils.isEmptyDate(p.dateProcessing)
                    && (DateUtils.isEmptyDate(p.dateProcessing) || valid || p.completedReplacement)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Moves focus to the first missing header choice, in the order isReadyToSave checks them,
     * switching to page 0 and opening the matching dialog or drop-down. When the header is
     * complete, toButton focuses save; otherwise next is focused if receipt lines exist, and if
     * not, page 1 opens on the first editor.
     */
    public void focusNext(boolean toButton) {
        DocumentState state = (DocumentState) this.model;
        DocumentType docType = state.documentType;
        Context ctx = (Context) this.extra;
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        ReturnItem receipt;
        if (docType == null) {
            activity.setCurrentPage(0);
            showOperationDialog(ctx);
            return;
        }
        receipt = state.selectedReceipt;
        if (receipt == null) {
            activity.setCurrentPage(0);
            showReceiptDialog(ctx);
            return;
        }
        if (docType == DocumentType.RECEIPT || docType == DocumentType.SHIPMENT) {
            if (!receipt.isReturn) {
                if (state.selectedShipment == null) {
                    activity.setCurrentPage(0);
                    HeaderFragment h2 = activity.getFragmentOne();
                    h2.binding.counterpartyInput.requestFocus();
                    h2.binding.counterpartyInput.showDropDown();
                    return;
                }
            }
        }
        if (receipt.isReturn) {
            if (state.selectedReturn == null) {
                activity.setCurrentPage(0);
                activity.getFragmentOne().binding.returnDocInput.requestFocus();
                return;
            }
        }
        if (docType == DocumentType.RECEIPT && state.selectedOther == null) {
            activity.setCurrentPage(0);
            HeaderFragment h2 = activity.getFragmentOne();
            h2.binding.detailInput.requestFocus();
            h2.binding.detailInput.showDropDown();
            return;
        }
        if (toButton) {
            // A button cannot take focus in touch mode unless it is focusable in touch mode. The
            // flag is set only for requestFocus and then cleared, so later taps act on the first
            // press.
            Button btn = (Button) activity.binding.saveButton;
            btn.setFocusableInTouchMode(true);
            ((Button) activity.binding.saveButton).requestFocus();
            ((Button) activity.binding.saveButton).setFocusableInTouchMode(false);
        } else {
            ArrayList pending = state.pendingReceipts;
            if (pending != null && !pending.isEmpty()) {
                Button btn2 = (Button) activity.binding.nextButton;
                btn2.setFocusableInTouchMode(true);
                ((Button) activity.binding.nextButton).requestFocus();
                ((Button) activity.binding.nextButton).setFocusableInTouchMode(false);
            } else {
                activity.setCurrentPage(1);
                activity.focusFirstEditor();
            }
        }
    }

    /**
     * Without a source document that has lines, a product that is neither serial nor has a shelf
     * life nor batch properties becomes a new line directly. Otherwise a BatchEditDialog opens for
     * an empty batch with the product's shelf-life type and properties, and DocumentCallback(this,
     * 13) receives the result.
     */
    public void addProduct() {
        DocumentState state = (DocumentState) this.model;
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        if (state.selectedReturn == null || state.selectedReturn.lines == null) {
            // Rebuilds the unit spinner for the new product before the checks; the requireNonNull
            // after it throws when no product is set.
            setupMeasureSpinner();
            Objects.requireNonNull(state.product);
            if (!state.product.isSeriable && !state.product.hasShelfLife) {
                List<PropertyValue> props = state.product.batchProperties;
                if (props == null || props.isEmpty()) {
                    state.receiptDetail = new ProductBatch(state.product);
                    activity.focusSecondEditor();
                    return;
                }
            }
            WareInfo product = state.product;
            WareBatch batch = new WareBatch(null, null, product.type_shelf_life, product.batchProperties, null);
            DocumentCallback cb = new DocumentCallback(this, 13);
            BatchEditDialog.newInstance(product, batch, false, true, "MOVEMENTS_OR_REMAINS", "", "", cb, null)
                    .show(activity.getSupportFragmentManager(), null);
        } else {
            // For a return, a product already in pendingReceipts, matched by WareUID, is rejected
            // with an info dialog.
            ArrayList pending = state.pendingReceipts;
            Context ctx = (Context) this.extra;
            if (pending != null) {
                for (ProductBatch p : (ArrayList<ProductBatch>) pending) {
                    if (state.product.WareUID.equals(p.product.WareUID)) {
                        androidx.activity.result.c.showInfoDialog(
                            "Товар вже додано в табличну частину", ctx);
                        return;
                    }
                }
            }
            // The first source line with the same WareUID is added as it stands, quantity
            // included, and the product is cleared so the spinner falls back to its default. A
            // product absent from the source is refused with a message, and the entry field is
            // reset.
            List<ProductBatch> source = state.selectedReturn.lines;
            for (ProductBatch p : source) {
                if (p.product.WareUID.equals(state.product.WareUID)) {
                    ensureLists();
                    state.pendingReceipts.add(p);
                    state.product = null;
                    setupMeasureSpinner();
                    activity.bindSecondList(state.pendingReceipts);
                    activity.clearFirstField();
                    activity.focusFirstEditor();
                    return;
                }
            }
            androidx.activity.result.c.showInfoDialog(
                "Не можна додавати товар якого немає в документі по якому створюється повернення.", ctx);
            activity.clearFirstField();
            activity.focusFirstEditor();
        }
    }

    /**
     * With a source document that lists tare, the chosen tare is accepted only if a source line
     * has the same uidTare, and that source line, not the selection, is added. A tare that is not
     * found opens a confirmation dialog whose answer DialogCallback(0, this) handles. Without such
     * a source, focus simply moves to the fourth editor.
     */
    public void selectTare() {
        DocumentState state = (DocumentState) this.model;
        NewDocumentActivity activity = (NewDocumentActivity) this.holder;
        if (state.selectedReturn != null && state.selectedReturn.tareLines != null) {
            for (TareInfo2 tr : state.selectedReturn.tareLines) {
                if (tr.uidTare.equals(state.selectedDetail.uidTare)) {
                    ensureLists();
                    state.pendingDetails.add(tr);
                    state.selectedDetail = null;
                    activity.bindFirstList(state.pendingDetails);
                    activity.clearThirdField();
                    activity.focusThirdEditor();
                    return;
                }
            }
            Context ctx = (Context) this.extra;
            AppCompatActivity host = (AppCompatActivity) ctx;
            String title = ctx.getString(2131886595);
            String pos = ctx.getString(2131886600);
            DialogCallback cb = new DialogCallback(0, this);
            String message = "Тары нет в документе основания. Желаете продолжить?";
            DialogUtils.showConfirmDialog(host, title, message, pos, host.getString(2131886487), false, null, null, 0, cb);
            return;
        }
        activity.focusFourthEditor();
    }

    /**
     * Handles one step per call. The first of ratio, width, length, height and weight that parses
     * to zero takes focus, with its required error when showError is set. Next, a missing base
     * unit opens the unit dialog; with everything filled, the keyboard is hidden from whichever
     * field has focus.
     */
    public void focusEmptyField(boolean showError) {
        UnitEditDialogFragment dialog = (UnitEditDialogFragment) this.holder;
        if (androidx.activity.result.c.parseDoubleOrZero(dialog.getRatio()) == 0.0) {
            ((TextInputEditTextWMS) dialog.viewBinding.ratioInput).requestFocus();
            if (showError) ((TextInputEditTextWMS) dialog.viewBinding.ratioInput).showRequiredError();
        } else if (androidx.activity.result.c.parseDoubleOrZero(dialog.getWidth()) == 0.0) {
            ((TextInputEditTextWMS) dialog.viewBinding.widthInput).requestFocus();
            if (showError) ((TextInputEditTextWMS) dialog.viewBinding.widthInput).showRequiredError();
        } else if (androidx.activity.result.c.parseDoubleOrZero(dialog.getLength()) == 0.0) {
            ((TextInputEditTextWMS) dialog.viewBinding.lengthInput).requestFocus();
            if (showError) ((TextInputEditTextWMS) dialog.viewBinding.lengthInput).showRequiredError();
        } else if (androidx.activity.result.c.parseDoubleOrZero(dialog.getHeight()) == 0.0) {
            ((TextInputEditTextWMS) dialog.viewBinding.heightInput).requestFocus();
            if (showError) ((TextInputEditTextWMS) dialog.viewBinding.heightInput).showRequiredError();
        } else if (androidx.activity.result.c.parseDoubleOrZero(dialog.getWeight()) == 0.0) {
            ((TextInputEditTextWMS) dialog.viewBinding.weightInput).requestFocus();
            if (showError) ((TextInputEditTextWMS) dialog.viewBinding.weightInput).showRequiredError();
        } else if (((BarcodeItem) this.store).baseUnit == null) {
            showUnitDialog();
        } else if (((TextInputEditTextWMS) dialog.viewBinding.heightInput).hasFocus()) {
            androidx.activity.result.c.hideSoftInput(dialog.host, (TextInputEditTextWMS) dialog.viewBinding.heightInput);
        } else if (((TextInputEditTextWMS) dialog.viewBinding.widthInput).hasFocus()) {
            androidx.activity.result.c.hideSoftInput(dialog.host, (TextInputEditTextWMS) dialog.viewBinding.widthInput);
        } else if (((TextInputEditTextWMS) dialog.viewBinding.lengthInput).hasFocus()) {
            androidx.activity.result.c.hideSoftInput(dialog.host, (TextInputEditTextWMS) dialog.viewBinding.lengthInput);
        } else if (((TextInputEditTextWMS) dialog.viewBinding.weightInput).hasFocus()) {
            androidx.activity.result.c.hideSoftInput(dialog.host, (TextInputEditTextWMS) dialog.viewBinding.weightInput);
        } else if (((TextInputEditTextWMS) dialog.viewBinding.ratioInput).hasFocus()) {
            androidx.activity.result.c.hideSoftInput(dialog.host, (TextInputEditTextWMS) dialog.viewBinding.ratioInput);
        }
    }

    /**
     * Creates each pending list on first need, sized for one element, so the add methods can
     * append without null checks.
     */
    public void ensureLists() {
        DocumentState state = (DocumentState) this.model;
        if (state.pendingReceipts == null) {
            state.pendingReceipts = new ArrayList<>(1);
        }
        if (state.pendingDetails == null) {
            state.pendingDetails = new ArrayList<>(1);
        }
    }

    /**
     * Loads the selected cargo row into the form. The tare name comes from the tare list in store,
     * matched by uid; if several match the last wins, and with no match the field keeps its old
     * text.
     */
    public void fillCargoFields() {
        ArrayList<CargoSpaceInfo> list = (ArrayList<CargoSpaceInfo>) this.model;
        int idx = ((Integer) this.extra).intValue();
        String containerName = list.get(idx).NameContainer;
        InfoAboutCargoPlaceActivity main = (InfoAboutCargoPlaceActivity) this.holder;
        main.containerNameField.setText(containerName);
        ArrayList<Tare> store = (ArrayList<Tare>) this.store;
        for (Tare t : store) {
            String key = list.get(idx).tareUID;
            if (key.equals(t.tareUID)) {
                String label = t.tareName;
                main.tareNameField.setText(label);
            }
        }
        Boolean flag = list.get(idx).tyresDisks;
        main.toggleSwitch.setChecked(flag);
        String text;
        text = Double.toString(list.get(idx).length);
        main.lengthField.setText(text);
        text = Double.toString(list.get(idx).width);
        main.widthField.setText(text);
        text = Double.toString(list.get(idx).heigth);
        main.heightField.setText(text);
        text = Double.toString(list.get(idx).capacity);
        main.capacityField.setText(text);
        text = Double.toString(list.get(idx).weigth);
        main.weightField.setText(text);
    }

    /**
     * Depth-first topological sort over the graph in store. list holds finished nodes in output
     * order, and set holds the nodes on the current path; each node's dependencies are emitted
     * before the node itself. Example: with a→[b] and b→[c], visiting a appends c, b, a; if c also
     * points to a, reaching a while it is still in set throws.
     */
    public void visit(Object v, ArrayList list, HashSet set) {
        // Nodes already emitted are skipped, so a shared dependency appears once.
        if (list.contains(v)) return;
        if (set.contains(v)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(v);
        SimpleArrayMap graph = (SimpleArrayMap) this.store;
        ArrayList steps = (ArrayList) graph.getOrDefault(v, null);
        if (steps != null) {
            int n = steps.size();
            for (int i = 0; i < n; i++) {
                visit(steps.get(i), list, set);
            }
        }
        // The node leaves the path once its dependencies are done; later visits stop at the list
        // check.
        set.remove(v);
        list.add(v);
    }

    /**
     * Queues the call. When another call for the same host is already running or waiting, the new
     * call shares that call's counter c, so the per-host limit in dispatchReadyCalls counts both.
     * The search runs after the add, so with no other match it finds the call itself and the
     * assignment changes nothing.
     */
    public void enqueue(w_2 call) {
        synchronized (this) {
            ArrayDeque<w_2> waiting = (ArrayDeque<w_2>) this.store;
            waiting.add(call);
            x_2 ceh = call.d;
            ceh.getClass();
            w_2 existing = findCallForHost(ceh.c_2.a.d);
            if (existing != null) {
                call.c = existing.c;
            }
        }
        // Dispatch runs outside the lock, since it takes the lock itself.
        dispatchReadyCalls();
    }

    /**
     * Records the call in extra so runningCallsCount includes it.
     */
    public synchronized void addExecuted(x_2 ceh) {
        ArrayDeque<x_2> list = (ArrayDeque<x_2>) this.extra;
        list.add(ceh);
    }

    /**
     * Creates the pool on first use, with no core threads, no thread cap and a 60-second
     * keep-alive. The SynchronousQueue hands each task straight to an idle or new thread, so
     * concurrency is bounded by the 64-call limit in dispatchReadyCalls, not by the pool.
     */
    public synchronized ExecutorService executorService() {
        if ((ThreadPoolExecutor) this.holder == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            byte[] empty = Util.EMPTY_BYTE_ARRAY;
            ThreadFactory factory = Util.threadFactory("OkHttp Dispatcher", false);
            this.holder = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, factory);
        }
        return (ThreadPoolExecutor) this.holder;
    }

    /**
     * Returns null for an unknown tag and for a placeholder left by makeInactive.
     */
    public Fragment findFragmentByTag(String tag) {
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        O_2 state = map.get(tag);
        if (state != null) {
            return state.c;
        }
        return null;
    }

    /**
     * Running calls are searched before waiting ones, and the first call whose host string equals
     * host wins.
     */
    public w_2 findCallForHost(String host) {
        ArrayDeque<w_2> running = (ArrayDeque<w_2>) this.model;
        for (w_2 ra : running) {
            if (ra.d.c_2.a.d.equals(host)) return ra;
        }
        ArrayDeque<w_2> waiting = (ArrayDeque<w_2>) this.store;
        for (w_2 rb : waiting) {
            if (rb.d.c_2.a.d.equals(host)) return rb;
        }
        return null;
    }

    /**
     * When a state's own fragment has a different tag, its child fragment manager is searched
     * instead. The first hit across the active map is returned, in HashMap iteration order.
     */
    public Fragment findActiveFragment(String tag) {
        HashMap<String, O_2> map = (HashMap<String, O_2>) this.store;
        for (O_2 state : map.values()) {
            if (state == null) continue;
            Fragment f2 = state.c;
            if (!tag.equals(f2.getTag())) {
                f2 = f2.getChildFragmentManager().findFragmentByTag(tag);
            }
            if (f2 != null) return f2;
        }
        return null;
    }

    /**
     * Removal is locked, and a call that was not in the deque raises an AssertionError. Dispatch
     * follows so the freed slot can start a waiting call.
     */
    public void finished(ArrayDeque calls, Object o) {
        synchronized (this) {
            if (!calls.remove(o)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        dispatchReadyCalls();
    }

    /**
     * The host counter drops before removal, so the dispatch inside finished already sees the
     * lower count.
     */
    public void finishCall(w_2 call) {
        call.c.decrementAndGet();
        finished((ArrayDeque) this.model, call);
    }

    /**
     * Looks for the wrapper whose entry in wrappedModes is this exact mode object, compared by
     * reference. If there is none, it creates one, records it in both model and wrappedModes, and
     * returns it.
     */
    public SupportActionModeWrapper getMenuWrapper(androidx.appcompat.view.ActionMode mode) {
        ArrayList<SupportActionModeWrapper> list = (ArrayList<SupportActionModeWrapper>) this.model;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SupportActionModeWrapper item = list.get(i);
            if (item != null && wrappedModes.get(item) == mode) {
                return item;
            }
        }
        SupportActionModeWrapper fresh = new SupportActionModeWrapper((Context) this.store, mode);
        list.add(fresh);
        wrappedModes.put(fresh, mode);
        return fresh;
    }

    /**
     * Stores the four slots as given; inflate and bind build their controllers this way.
     */
    public WmsController(Object a, Object b, Object c, Object d) {
        this.holder = a;
        this.store = b;
        this.model = c;
        this.extra = d;
    }

    /**
     * Prepares the slots for one role, chosen by code. 17 puts the waiting, running and executed
     * call deques in store, model and extra, leaving holder for executorService to fill. 18
     * creates maps and sparse arrays. 20 creates a pool of 10 in holder, the graph map read by
     * visit, a list and a set. Any other code creates the added list, the active map keyed by tag
     * and a further HashMap, with extra null.
     */
    public WmsController(int type) {
        switch (type) {
            case 17:
                this.store = new ArrayDeque<w_2>();
                this.model = new ArrayDeque<w_2>();
                this.extra = new ArrayDeque<x_2>();
                break;
            case 18:
                this.holder = new ArrayMap();
                this.store = new SparseArray<>();
                this.model = new LongSparseArray();
                this.extra = new ArrayMap();
                break;
            case 20:
                this.holder = new Pools.SimplePool(10);
                this.store = new SimpleArrayMap();
                this.model = new ArrayList<Object>();
                this.extra = new HashSet<Object>();
                break;
            default:
                this.holder = new ArrayList<Object>();
                this.store = new HashMap<String, Object>();
                this.model = new HashMap<String, Object>();
                break;
        }
    }

    /**
     * Indexes emoji metadata. For each entry, its code point is written as UTF-16 into the char
     * buffer in store at position i × 2, and the entry is added to the object in model. The buffer
     * reserves two chars per entry, and a code point needing one char leaves the second position
     * untouched; for example, entry 3 with a BMP code point fills index 6 but not 7.
     */
    public WmsController(Typeface typeface, MetadataList reader) {
        this.extra = typeface;
        this.holder = reader;
        androidx.emoji2.text.p_2 trie = new androidx.emoji2.text.p_2(1024);
        this.model = trie;
        int length = reader.listLength();
        this.store = new char[length * 2];
        int count = reader.listLength();
        for (int i = 0; i < count; i++) {
            androidx.emoji2.text.l_2 metadataItem = new androidx.emoji2.text.l_2(this, i);
            MetadataItem table = metadataItem.c();
            int cp = table.id();
            Character.toChars(cp, (char[]) this.store, i * 2);
            // An entry whose codepoint length is zero or less is rejected with
            // IllegalArgumentException before b() − 1 is used as the end index.
            Preconditions.checkArgument(metadataItem.b() > 0, "invalid metadata codepoint length");
            int node = metadataItem.b() - 1;
            trie.a(metadataItem, 0, node);
        }
    }
}
