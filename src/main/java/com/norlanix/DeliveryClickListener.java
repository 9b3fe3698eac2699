/*
 * Handles clicks on the filter controls of a DocumentListFragment, with kind choosing the action.
 * Kinds 0, 1, 3 and every value outside 0–3 open a single-choice dialog. Its options are built
 * from the fragment's documents through a RecordFilterPredicate and, where present,
 * MappingFunction steps, and the current choice from stateHolder is preselected. The pick returns
 * through a FilterSelectionCallback that uses the same index as the predicate. Kind 2 instead
 * passes the chosen document and filter to the MainOperationChoosingActivity presenter, submits,
 * and dismisses the fragment.
 */
package com.norlanix;

import app.priroto.RowFilter;
import app.gs1.SingleChoiceDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.net.ListenerDispatcher;
import app.wms.view.WmsController;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryClickListener implements View.OnClickListener {
    public final DocumentListFragment owner;
    /**
     * Set once at construction. For the dialog kinds it decides the title, the predicate index,
     * the mapping and which stateHolder field (holder, model, store or extra) is preselected.
     */
    public final int kind;

    public DeliveryClickListener(DocumentListFragment docList, int kind) {
        this.kind = kind;
        this.owner = docList;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocumentListFragment docList7 = this.owner;
                // Lists whole documents rather than mapped values and preselects
                // stateHolder.holder; predicate and callback both use index 3.
                SingleChoiceDialog.showWithTitleRes(R.string.СвязанныйДокументПоставки, (List) docList7.documents.stream().filter(new RecordFilterPredicate(docList7, 3)).collect(Collectors.toList()), (OperationDocument) docList7.stateHolder.holder, new FilterSelectionCallback(docList7, 3), view.getContext());
                return;
            case 1:
                DocumentListFragment docList6 = this.owner;
                // distinct then sorted keeps each mapped value once, in natural ascending order;
                // stateHolder.model supplies the preselected date.
                List list3 = (List) docList6.documents.stream().filter(new RecordFilterPredicate(docList6, 0)).map(new MappingFunction(11)).distinct().sorted().collect(Collectors.toList());
                LocalDateTime model = (LocalDateTime) docList6.stateHolder.model;
                FilterSelectionCallback callback1 = new FilterSelectionCallback(docList6, 0);
                ListenerDispatcher dispatcher1 = new ListenerDispatcher(23);
                Context context1 = view.getContext();
                SingleChoiceDialog.showSingleChoice(context1.getString(R.string.labelDate), list3, model, callback1, dispatcher1, context1);
                return;
            case 2:
                DocumentListFragment docList = this.owner;
                FragmentCallbacks callback = docList.callback;
                WmsController docListComponent = docList.stateHolder;
                // A missing document resets pageIndex to 0 and filterCode to an empty string, and
                // a missing filter resets filterValue to an empty string, so clearing a choice
                // clears that part of the submitted filter.
                OperationDocument document = (OperationDocument) docListComponent.holder;
                BaseUnit filter = (PriorityName) docListComponent.store;
                // The fragment's callback must be a MainOperationChoosingActivity, or this cast
                // throws ClassCastException.
                MainOperationChoosingActivity presenter = (MainOperationChoosingActivity) callback;
                presenter.pageIndex = document == null ? 0 : document.doc_number;
                presenter.filterCode = document == null ? "" : document.doc_uid;
                presenter.filterValue = filter != null ? filter.uid : "";
                presenter.submitDocument();
                Dialog dialog = docList.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    boolean enabled = ((BottomSheetDialog) dialog).getBehavior().isHideable();
                }
                // Closes the list only after the presenter has received the new filter.
                docList.dismiss();
                return;
            case 3:
                DocumentListFragment docList8 = this.owner;
                // Values are mapped, filtered by RowFilter(18) and sorted by the
                // MappingFunction(15) key before merging, so merged keeps the first entry of each
                // matching group in that sorted order.
                List list4 = (List) docList8.documents.stream().filter(new RecordFilterPredicate(docList8, 2)).map(new MappingFunction(14)).filter(new RowFilter(18)).sorted(Comparator.comparing(new MappingFunction(15))).collect(Collectors.toList());
                // Merge entries that match, keeping the highest priority.
                ArrayList merged = new ArrayList<>();
                for (PriorityName item : (List<PriorityName>) list4) {
                    PriorityName existing = (PriorityName) merged.stream().filter(new SwitchPredicate(5, item)).findAny().orElse(null);
                    if (existing == null) {
                        merged.add(item);
                        continue;
                    }
                    int priority = existing.priority;
                    int priority1 = item.priority;
                    // Example: two matching entries with priorities 2 and 5 leave only the earlier
                    // object, its priority raised in place to 5; the later object is dropped.
                    if (priority < priority1) {
                        existing.priority = priority1;
                    }
                }
                SingleChoiceDialog.showWithTitleRes(R.string.ActionTransport, merged, (PriorityName) docList8.stateHolder.store, new FilterSelectionCallback(docList8, 2), view.getContext());
                return;
            default:
                DocumentListFragment docList4 = this.owner;
                // distinct relies on the mapped type's equals to drop duplicates, sorting then
                // uses the MappingFunction(13) key, and stateHolder.extra is preselected.
                SingleChoiceDialog.showWithTitleRes(R.string.СтатусДокументаПоставки, (List) docList4.documents.stream().filter(new RecordFilterPredicate(docList4, 1)).map(new MappingFunction(12)).distinct().sorted(Comparator.comparing(new MappingFunction(13))).collect(Collectors.toList()), (PriorityName) docList4.stateHolder.extra, new FilterSelectionCallback(docList4, 1), view.getContext());
                return;
        }
    }
}
