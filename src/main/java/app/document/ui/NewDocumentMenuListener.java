/*
 * Serves the new-document screen both as a toolbar menu listener and as the message sink handed to
 * API requests. show2 passes a message and the activity to c.showInfoDialog. onMenuItemClick
 * handles a single menu item id by opening the drawer at the end edge.
 */
package app.document.ui;

import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.newDocument.NewDocumentActivity;

import app.dialogs.MessageSink;

public final class NewDocumentMenuListener
    implements Toolbar.OnMenuItemClickListener, MessageSink
{
    public final NewDocumentActivity activity;

    public NewDocumentMenuListener(
        NewDocumentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void show2(String message)
    {
        NewDocumentActivity sink = activity;

        androidx.activity.result.c.showInfoDialog(message, sink);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        NewDocumentActivity activity =
            this.activity;

        // Returns true only for that one id and reports every other item as not handled.
        boolean processed = item.getItemId() == 2131296333;

        if (processed)
        {
            DrawerLayout drawer = (DrawerLayout)
                activity.binding.drawer;

            drawer.openDrawer(Gravity.END);
        }

        return processed;
    }
}
