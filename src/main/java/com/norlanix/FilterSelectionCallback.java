/*
 * Takes a value picked in a filter dialog and applies it to a DocumentListFragment. The value is
 * stored in the fragment's stateHolder, shown in the matching text view, and the confirm button is
 * enabled. The kind given at construction decides which filter the value belongs to, and so which
 * type the object is cast to. RecordFilterPredicate reads the same stateHolder fields when it
 * tests documents.
 */
package com.norlanix;

import app.gs1.DateUtils;

import android.widget.Button;
import android.widget.TextView;


import app.gs1.ObjectConsumer;

import java.time.LocalDateTime;

public final class FilterSelectionCallback implements ObjectConsumer {
    public final int kind;
    public final DocumentListFragment listFragment;

    public FilterSelectionCallback(DocumentListFragment fragment, int i) {
        this.kind = i;
        this.listFragment = fragment;
    }

    @Override // app.gs1.ObjectConsumer
    public final void accept2(Object obj) {
        // The picked object must have the type its kind expects, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            // Kind 0 is the date filter: the LocalDateTime goes into model and is shown in
            // dd.MM.yyyy form.
            case 0:
                LocalDateTime localDateTime = (LocalDateTime)obj;
                DocumentListFragment fragment = listFragment;
                TextView v = (TextView) fragment.binding.dateText;
                fragment.stateHolder.model = localDateTime;
                v.setText(DateUtils.format(localDateTime, "dd.MM.yyyy"));
                ((Button) fragment.binding.confirmButton).setEnabled(true);
                return;
            // Kind 1 is the carrier filter, stored in extra and shown with PriorityName.toString.
            case 1:
                PriorityName priorityName = (PriorityName)obj;
                DocumentListFragment fragment2 = listFragment;
                TextView v2 = (TextView) fragment2.binding.carrierText;
                fragment2.stateHolder.extra = priorityName;
                v2.setText(priorityName.toString());
                ((Button) fragment2.binding.confirmButton).setEnabled(true);
                return;
            // Kind 2 is the counterpart filter, stored in store; RecordFilterPredicate compares
            // its uid with each document's counterpart_id.
            case 2:
                PriorityName priorityName2 = (PriorityName)obj;
                DocumentListFragment fragment3 = listFragment;
                TextView v3 = (TextView) fragment3.binding.counterpartText;
                fragment3.stateHolder.store = priorityName2;
                v3.setText(priorityName2.toString());
                ((Button) fragment3.binding.confirmButton).setEnabled(true);
                return;
            // Any other kind picks one document, stored in holder and later matched by equality.
            default:
                OperationDocument operationDocument = (OperationDocument)obj;
                DocumentListFragment fragment4 = listFragment;
                TextView v4 = (TextView) fragment4.binding.documentText;
                fragment4.stateHolder.holder = operationDocument;
                v4.setText(operationDocument.toString());
                ((Button) fragment4.binding.confirmButton).setEnabled(true);
                return;
        }
    }
}
