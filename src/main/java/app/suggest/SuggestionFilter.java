package app.suggest;

import S.b_2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import l.f1;

public final class SuggestionFilter extends Filter {
    public b_2 adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((f1) this.adapter).c((Cursor) obj);
    }

    /**
     * Runs on the Filter worker thread. A null query becomes the empty string.
     */
    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        f1 suggestions = (f1) this.adapter;
        String query;
        if (charSequence == null) {
            query = "";
        } else {
            suggestions.getClass();
            query = charSequence.toString();
        }
        View searchView = suggestions.k;
        Cursor cursor;
        // Queries only when both the view and its window are VISIBLE (0). Otherwise the result is
        // empty.
        if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
            try {
                cursor = suggestions.g(suggestions.l, query);
                if (cursor != null) {
                    // Forces the cursor to be filled on this worker thread
                    cursor.getCount();
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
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
        b_2 owner = adapter;
        Cursor cursor = owner.c_2;
        Object obj = filterResults.values;
        // A null result, or the cursor already in use, leaves the adapter untouched.
        if (obj != null && obj != cursor) {
            ((f1) owner).b((Cursor) obj);
        }
    }
}
