package app.documents;

import androidx.appcompat.widget.Toolbar;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.tasks2.DialogClickHandler;

import android.view.MenuItem;

import com.norlanix.R;

/**
 * processor for events from the top panel
 */
public final class ToolbarCallbacks implements ResultCallback, MessageSink, Toolbar.OnMenuItemClickListener {
    /**
     * Closes the activity unless the result is flagged
     * @param result result of the operation
     */
    @Override
    public void onResult( ActionResult result ) {
            // A flagged result keeps the activity open.
            if (!result.isFlagged())
            {
                this.fragment.getActivity().finish();
            }
    }

    /**
     * Shows a message
     * @param content text of the message
     */
    @Override
    public void show2(final String content ) {
        
        androidx.activity.result.c.showInfoDialog(content, this.fragment.getContext() );
    }
    
    /**
     * Called when the user selects an item from the toolbar menu
     * @param item the selected option
     * @return {@code true} when the click was accepted
     */
    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        switch (item.getItemId()) {
            case R.id.item_language:
                final DocumentItemsFragment fragment = this.fragment;

                androidx.activity.result.c.showConfirmDialog(R.string.change_language, new DialogClickHandler(9, fragment), fragment.getContext());
                return true;
            case R.id.item_phone:
                // Reached from the phone item.
                this.fragment.model.callCounterparty();
                return true;

            // This item is consumed without any action.
            case 2131296321:
                return true;

            case R.id.item_comment:
                // Shows the comment of the document currently selected in the fragment.
                androidx.activity.result.c.showInfoDialog(this.fragment.currentDocument.comment, this.fragment.getContext());
                return true;

            default:
                // Returning false leaves the item unhandled.
                return false;
        }
    }

    public ToolbarCallbacks( final DocumentItemsFragment fragment) {
        this.fragment = fragment;
    }

    public final DocumentItemsFragment fragment;
}
