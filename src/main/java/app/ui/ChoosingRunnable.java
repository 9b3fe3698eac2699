/*
 * Runs one of several follow-up steps for the operation-choosing screen, chosen by the type code
 * given at construction. Code 0 loads operation counts and the current task from the server. When
 * a task exists, code 0 stores it as the activity's current operation, posts code 3 to the UI
 * thread and opens the operation with a code 4 runnable; otherwise it posts code 5. Code 2
 * refreshes the operation list, diffing the shown items against the new ones so the adapter gets
 * per-position insert, remove, move and change notices. The remaining codes reset busy, refresh or
 * submit flags and view states.
 */
package app.ui;

import com.norlanix.CardBinding;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.c;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ServerApi;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import app.gs1.ActionResult;
import app.navigation.AppUtils;
import app.net.ListenerDispatcher;
import app.wms.view.WmsController;

import com.norlanix.ApiClient;
import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.ItemValueHolder;
import com.norlanix.LocationCellRequest;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.R;
import com.norlanix.TaskData;
import com.norlanix.TaskData2;
import com.norlanix.ZoneFilter;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

public final class ChoosingRunnable implements Runnable {

    public final MainOperationChoosingActivity activity;

    public final int type;

    public ChoosingRunnable(MainOperationChoosingActivity activity, int id) {

        this.type = id;
        this.activity = activity;
    }

    @Override
    public void run() {

        MainOperationChoosingActivity activity = this.activity;
        RecyclerView rv;
        ListenerDispatcher listener;
        ActionResult result;
        AdapterListUpdateCallback callback;
        OperationSelectListener selectListener;
        OperationAdapter adapter;

        switch(type) {

            case 0 -> {

                TaskData taskData = ServerApi.getOperationsCountByZone(
                        activity.searchQuery, activity.filterSwitch.isChecked(), false, activity);
                activity.operations = taskData.getopList();
                activity.operationGroups = taskData.getdocList();

                // A second call fetches the task. Its result is normalised so the message is set
                // on any failure and the value holds the inner payload otherwise.
                result = ApiClient.callServerResult(
                        "getTask", new ZoneFilter("", false, false), ItemValueHolder.class, activity);

                if(result.message.isPresent()) {

                    result = ActionResult.ofMessage(result.getMessage());

                } else if(!result.value.isPresent() || ((ItemValueHolder)result.getValue()).value == null) {

                    // A missing value or a null inner value becomes a service-error message naming
                    // GetOperationsByZone and ItemValueHolder.
                    result = ActionResult.ofMessage(activity.getString(R.string.api_service_error,
                            "GetOperationsByZone", ItemValueHolder.class.getSimpleName()));
                } else {

                    result = ActionResult.ofValue(((ItemValueHolder)result.getValue()).value);
                }

                // The payload is read as TaskData2, and both OperationData[0] and Settings[0] are
                // used. Settings must therefore have an entry whenever OperationData does, or an
                // ArrayIndexOutOfBoundsException ends the run.
                if(!result.message.isPresent()
                        && ((TaskData2)result.getValue()).OperationData.length > 0) {

                    activity.currentOperation = new OperationInfo();
                    activity.currentOperation.operation = ((TaskData2)result.getValue()).OperationData[0].operation;
                    activity.currentOperation.operation_id = ((TaskData2)result.getValue()).OperationData[0].operation_id;
                    activity.currentOperation.form_synetor = ((TaskData2)result.getValue()).Settings[0].formSynetor;
                    // runOnUiThread runs code 3 at once when already on the UI thread and queues
                    // it otherwise; code 3 restores the busy state and button visibility.
                    activity.runOnUiThread(new ChoosingRunnable(
                            activity, 3));

                    // The code 4 runnable handed over here only clears isSubmitting when it runs.
                    AppUtils.openOperation(activity,
                            activity.currentOperation,
                            activity.searchQuery,
                            activity.extraValue,
                            activity.filterSwitch.isChecked(), activity.filterValue, activity.pageIndex, activity.filterCode,
                            new ChoosingRunnable(
                                    activity, 4),
                            activity.operations,
                            activity.getSupportFragmentManager());

                } else {

                    // Code 5 covers both a failed fetch and a task with no operations.
                    activity.runOnUiThread(new ChoosingRunnable(
                            activity, 5));
                }
            }
            case 1 -> {

                int mode = MainOperationChoosingActivity.mode;

                // Code 1 only turns off the refresh indicator.
                activity.setRefreshingState(false);
            }
            case 2 -> {

                // An empty operations array swaps the list for the empty-state text.
                if(activity.operations.length == 0) {

                    rv = activity.recyclerView;
                    rv.setVisibility(View.GONE);

                    activity.emptyText.setVisibility(View.VISIBLE);
                } else {

                    activity.emptyText.setVisibility(View.GONE);

                    rv = activity.recyclerView;
                    rv.setVisibility(View.VISIBLE);

                }

                adapter = (OperationAdapter) activity.recyclerView.getAdapter();

                // The first load installs a new adapter with the select listener. Later loads keep
                // the adapter and diff its old arrays against the new ones.
                if(adapter == null) {

                    selectListener = new OperationSelectListener(activity);

                    activity.recyclerView.setAdapter(new OperationAdapter(
                            activity.operations, activity.operationGroups, selectListener));
                }
                else {

                    activity.recyclerView.clearFocus();

                    OperationInfo[] newOperations = activity.operations;
                    OperationDocument[] newDocuments = activity.operationGroups;
                    OperationInfo[] oldOperations;
                    // areItemsTheSame on this callback compares an old position with a new one
                    // throughout the search below.
                    WmsController diffCallback = new WmsController(
                            oldOperations = adapter.operations, adapter.tasks, newOperations, newDocuments);

                    // Compute the difference between the shown and the new operations
                    int oldSize = oldOperations.length;
                    int newSize = newOperations.length;
                    ArrayList diagonals = new ArrayList<>();
                    ArrayList pending = new ArrayList<>();
                    k0.o_2 firstRange = new k0.o_2();
                    // The first range spans old positions 0 to oldSize and new positions 0 to
                    // newSize.
                    firstRange.a = 0;
                    firstRange.b = oldSize;
                    firstRange.c = 0;
                    firstRange.d = newSize;
                    pending.add(firstRange);
                    // Both search arrays are indexed by diagonal k plus mid, so they cover
                    // diagonals -mid to mid. For oldSize 3 and newSize 4, max is 8/2*2+1 = 9 and
                    // mid is 4, covering k from -4 to 4.
                    int max = (oldSize + newSize + 1) / 2 * 2 + 1;
                    int[] forward = new int[max];
                    int mid = max / 2;
                    int[] backward = new int[max];
                    ArrayList recycled = new ArrayList<>();

                    // pending works as a stack. Each popped range is either split at a snake found
                    // inside it or, when none is found, kept in recycled for reuse.
                    while(!pending.isEmpty()) {

                        k0.o_2 range = (k0.o_2) pending.remove(pending.size() - 1);
                        k0.p_2 snake;

                        search: {

                            if(range.b() >= 1 && range.a() >= 1) {

                                int oldRangeSize = range.b();
                                int maxStep = (range.a() + oldRangeSize + 1) / 2;
                                int rangeStart = range.a;
                                int offset = 1 + mid;
                                // Diagonal 1 seeds the forward array with range.a and the backward
                                // array with range.b, and step 0 reads these seeds through its k +
                                // 1 branch.
                                forward[offset] = rangeStart;
                                backward[offset] = range.b;

                                // Each step widens the explored diagonals to -step..step, visited
                                // two apart, first from the range start and then from its end. The
                                // first overlap found ends the whole search through break search.
                                for(int step = 0; step < maxStep; step++) {

                                    // Search forward from the start of the range
                                    boolean oddDelta = Math.abs(range.b() - range.a()) % 2 == 1;
                                    int delta = range.b() - range.a();
                                    int low = -step;
                                    int k = low;

                                    while(true) {

                                        if(k > step) {

                                            snake = null;
                                            break;
                                        }

                                        int startX;
                                        int x;

                                        // At the lowest diagonal the path can only come from k +
                                        // 1, keeping x and skipping one new item. At the highest
                                        // it can only come from k - 1, advancing x past one old
                                        // item. Between them the neighbour that reached farther
                                        // along x wins, and ties go to k - 1.
                                        if(k != low && (k == step || forward[k + 1 + mid] <= forward[k - 1 + mid])) {

                                            startX = forward[k - 1 + mid];
                                            x = startX + 1;
                                        } else {

                                            startX = forward[k + 1 + mid];
                                            x = startX;
                                        }

                                        int newStart = range.c;
                                        // y follows from x and the diagonal. With range.a 0,
                                        // range.c 0, x 3 and k 1, y is 3 - 0 + 0 - 1 = 2.
                                        int y = x - range.a + newStart - k;
                                        // When the step moved only along y, startY backs off by
                                        // one so the snake starts before that single edge.
                                        int startY = step != 0 && x == startX ? y - 1 : y;

                                        // Equal items are followed along the diagonal while both
                                        // lists still have positions left in the range.
                                        for(; x < range.b && y < range.d && diffCallback.areItemsTheSame(x, y); x++, y++) {}

                                        forward[k + mid] = x;

                                        if(oddDelta) {

                                            int backwardK = delta - k;

                                            // When oddDelta holds, this forward point meets the
                                            // backward search on diagonal delta - k. That diagonal
                                            // must have been reached in the previous step, and its
                                            // backward x must not lie beyond this x.
                                            if(backwardK >= low + 1 && backwardK <= step - 1
                                                    && backward[backwardK + mid] <= x) {

                                                snake = new k0.p_2();
                                                snake.a = startX;
                                                snake.b = startY;
                                                snake.c = x;
                                                snake.d = y;
                                                snake.e = false;
                                                break;
                                            }
                                        }

                                        k += 2;
                                    }

                                    if(snake != null) {

                                        break search;
                                    }

                                    // Search backward from the end of the range
                                    boolean evenDelta = (range.b() - range.a()) % 2 == 0;
                                    int backwardDelta = range.b() - range.a();
                                    int backK = low;

                                    while(true) {

                                        if(backK > step) {

                                            snake = null;
                                            break;
                                        }

                                        int endX;
                                        int x;

                                        // This mirrors the forward choice for paths moving toward
                                        // smaller x: when backward[k + 1] is at least backward[k -
                                        // 1], the path comes from k - 1 with x one lower.
                                        if(backK != low && (backK == step || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {

                                            endX = backward[backK - 1 + mid];
                                            x = endX - 1;
                                        } else {

                                            endX = backward[backK + 1 + mid];
                                            x = endX;
                                        }

                                        // y is measured back from range.d. With range.b 5, range.d
                                        // 6, x 4 and backK 0, y is 6 - (5 - 4 - 0) = 5.
                                        int y = range.d - (range.b - x - backK);
                                        int endY = step != 0 && x == endX ? y + 1 : y;

                                        for(; x > range.a && y > range.c && diffCallback.areItemsTheSame(x - 1, y - 1); x--, y--) {}

                                        backward[backK + mid] = x;

                                        if(evenDelta) {

                                            int forwardK = backwardDelta - backK;

                                            // On even delta the backward point meets a forward
                                            // path from this step when forward x on diagonal
                                            // backwardDelta - backK has reached at least this x.
                                            // The snake is then flagged true as found from the
                                            // backward side.
                                            if(forwardK >= low && forwardK <= step
                                                    && forward[forwardK + mid] >= x) {

                                                snake = new k0.p_2();
                                                snake.a = x;
                                                snake.b = y;
                                                snake.c = endX;
                                                snake.d = endY;
                                                snake.e = true;
                                                break;
                                            }
                                        }

                                        backK += 2;
                                    }

                                    if(snake != null) {

                                        break search;
                                    }
                                }
                            }

                            // This is reached when the range was not searched or no step found an
                            // overlap.
                            snake = null;
                        }

                        if(snake != null) {

                            if(snake.a() > 0) {

                                int endY = snake.d;
                                int startY = snake.b;
                                int yDiff = endY - startY;
                                int endX = snake.c;
                                int startX = snake.a;
                                int xDiff = endX - startX;

                                // Equal x and y spans make the whole snake one diagonal. Otherwise
                                // its single insert or delete is cut off: at the end for backward
                                // snakes, and at the start for forward ones, shifting y when y
                                // moved more and x when x did.
                                diagonals.add(yDiff != xDiff
                                        ? (snake.e ? new k0.l_2(startX, startY, snake.a())
                                        : (yDiff > xDiff ? new k0.l_2(startX, startY + 1, snake.a())
                                        : new k0.l_2(startX + 1, startY, snake.a())))
                                        : new k0.l_2(startX, startY, xDiff));
                            }

                            // Split the range at the snake and handle both halves
                            k0.o_2 left;

                            // Range objects come from recycled before new ones are allocated.
                            if(recycled.isEmpty()) {

                                left = new k0.o_2();
                            } else {

                                left = (k0.o_2) recycled.remove(recycled.size() - 1);
                            }

                            // The left part runs from the range start to the snake start in both
                            // lists, and range itself becomes the right part starting at the snake
                            // end. Because the right part is pushed last, it is searched next.
                            left.a = range.a;
                            left.c = range.c;
                            left.b = snake.a;
                            left.d = snake.b;
                            pending.add(left);
                            range.b = range.b;
                            range.d = range.d;
                            range.a = snake.c;
                            range.c = snake.d;
                            pending.add(range);
                        } else {

                            recycled.add(range);
                        }
                    }

                    Collections.sort(diagonals, k0.q_2.a);
                    k0.m_2 diffResult = new k0.m_2(diffCallback, diagonals, forward, backward);

                    a_setData: {
                        // The adapter must hold the new arrays before any notification below,
                        // because RecyclerView rebinds notified positions from the adapter's
                        // current data.
                        adapter.setData(activity.operations, activity.operationGroups);
                    }

                    callback = new AdapterListUpdateCallback(adapter);

                    // Dispatch the updates to the adapter, last diagonal first
                    BatchingListUpdateCallback batch = new BatchingListUpdateCallback(callback);
                    ArrayDeque postponed = new ArrayDeque<>();
                    // Diagonals are walked from last to first, so updates at higher positions go
                    // out before lower ones and each lower position is still valid when its turn
                    // comes.
                    int index = diagonals.size() - 1;
                    int currentSize = diffResult.d;
                    int newEnd = diffResult.e;
                    int oldEnd = currentSize;

                    while(index >= 0) {

                        k0.l_2 diagonal = (k0.l_2) diagonals.get(index);
                        int diagonalX = diagonal.a;
                        int diagonalSize = diagonal.c;
                        int diagonalEndX = diagonalX + diagonalSize;
                        int diagonalY = diagonal.b;
                        int diagonalEndY = diagonalY + diagonalSize;
                        int[] oldStatuses;

                        while(true) {

                            oldStatuses = diffResult.a;

                            // Old positions between this diagonal's end and oldEnd are either gone
                            // from the new list or moved.
                            if(oldEnd <= diagonalEndX) {

                                break;
                            }

                            oldEnd--;
                            int status = oldStatuses[oldEnd];

                            // Entries with bits 0xc set are paired through position status >> 4
                            // with a postponed entry from the other side. Unmatched ones wait in
                            // postponed. Bit 4 also triggers a change notification.
                            if((status & 0xc) != 0) {

                                k0.n_2 update = k0.m_2.a(postponed, status >> 4, false);

                                if(update != null) {

                                    // The paired entry stored its place as a distance from the
                                    // list end, which stays valid while updates keep landing at
                                    // lower positions. Here it becomes a position again: with
                                    // currentSize 10 and a stored 3, to is 6.
                                    int to = currentSize - update.b - 1;
                                    batch.onMoved(oldEnd, to);

                                    if((status & 4) != 0) {

                                        batch.onChanged(to, 1, null);
                                    }
                                } else {

                                    // An unpaired old entry waits with its distance from the end,
                                    // currentSize - oldEnd - 1, until a matching new entry
                                    // appears.
                                    postponed.add(new k0.n_2(oldEnd, currentSize - oldEnd - 1, true));
                                }
                            } else {

                                // A new position touching the open removal run extends it, so
                                // adjacent entries go out in one call. Otherwise the run is sent
                                // and a new one starts.
                                batch.onRemoved(oldEnd, 1);

                                // currentSize tracks the live list length as removals and
                                // insertions are dispatched.
                                currentSize--;
                            }
                        }

                        // New positions past this diagonal's end are placed at oldEnd, the spot
                        // just after the diagonal in the current list, either as inserts or as
                        // moves from a postponed old entry.
                        while(newEnd > diagonalEndY) {

                            newEnd--;
                            int status = diffResult.b[newEnd];

                            if((status & 0xc) != 0) {

                                k0.n_2 update = k0.m_2.a(postponed, status >> 4, true);

                                if(update == null) {

                                    // An unpaired new entry is postponed with its distance from
                                    // the end, currentSize - oldEnd.
                                    postponed.add(new k0.n_2(newEnd, currentSize - oldEnd, false));
                                } else {

                                    batch.onMoved(currentSize - update.b - 1, oldEnd);

                                    if((status & 4) != 0) {

                                        batch.onChanged(oldEnd, 1, null);
                                    }
                                }
                            } else {

                                // Insertion runs grow the same way when the position falls inside
                                // or right after the run.
                                batch.onInserted(oldEnd, 1);

                                currentSize++;
                            }
                        }

                        // The next gaps, handled for the next earlier diagonal, end where this
                        // diagonal begins in the old list, and newEnd is set the same way for the
                        // new list below.
                        oldEnd = diagonal.a;
                        int position = oldEnd;

                        for(int j = 0; j < diagonalSize; j++) {

                            // Matched entries whose low bits equal 2 each get a change notification.
                            if((oldStatuses[position] & 0xf) == 2) {

                                batch.onChanged(position, 1, null);
                            }

                            position++;
                        }

                        index--;
                        newEnd = diagonalY;
                    }

                    // Without this flush the last merged event would never reach the adapter.
                    batch.dispatchLastEvent();
                }

                activity.setRefreshingState(false);

                // A pending barcode lookup, flagged by isSelectionMode with a non-empty
                // searchQuery, is sent once because the flag is cleared first. The reply goes
                // through CardBinding to MainOperationCallback with code 0.
                if(activity.isSelectionMode &&
                        !TextUtils.isEmpty(activity.searchQuery)) {

                    activity.isSelectionMode = false;
                    listener = new ListenerDispatcher(1);

                    App.getApiService().getLocationDataByBarcode(new LocationCellRequest(
                            activity.searchQuery, false))
                            .enqueue(new CardBinding(
                                    new MainOperationCallback(
                                            activity, 0), 9, listener));

                    return;
                }
            }
            case 3 -> {

                int mode = MainOperationChoosingActivity.mode;

                activity.setBusy(false);

                // The primary button is shown only in simple mode.
                activity.primaryButton.setVisibility(AppState.getInstance().simpleMode ?
                        View.VISIBLE : View.GONE);
            }
            case 4 -> activity.isSubmitting = false;

            case 5 -> {

                int mode = MainOperationChoosingActivity.mode;

                activity.setBusy(false);

                activity.primaryButton.setVisibility(AppState.getInstance().simpleMode ?
                        View.VISIBLE : View.GONE);

                // Code 5 restores the same state as code 3 and then shows the
                // no_operations_available text.
                c.showInfoDialog(activity.getString(R.string.no_operations_available, new Object[0]), activity);
            }
            // Code 6 only disables the list.
            case 6 -> activity.recyclerView.setEnabled(false);

            // Code 4 and every code without its own branch clear isSubmitting.
            default -> activity.isSubmitting = false;
        }
    }
}
