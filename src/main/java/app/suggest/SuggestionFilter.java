/*
 * Runs a CursorAdapter's query as a Filter. performFiltering runs the query off the UI thread and
 * packs the cursor with its row count, and publishResults swaps the cursor into the adapter on the
 * UI thread.
 */
package app.suggest;

import androidx.cursoradapter.widget.CursorAdapter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {
    /**
     * Must be set before any filtering, because every method dereferences it.
     */
    public CursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return this.adapter.convertToString((Cursor) obj);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = this.adapter.runQueryOnBackgroundThread(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null cursor is reported as zero results with null values, which publishResults then
        // ignores.
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter owner = adapter;
        Cursor cursor = owner.getCursor();
        Object obj = filterResults.values;
        // Only a non-null cursor that differs from the current one replaces it; changeCursor
        // closes the cursor it replaces.
        if (obj != null && obj != cursor) {
            owner.changeCursor((Cursor) obj);
        }
    }
}
