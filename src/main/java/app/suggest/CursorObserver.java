package app.suggest;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * kind 0 wraps a cursor adapter and is created with a Handler. kind 1 wraps a client, has no handler,
 * and so runs onChange on the notifying thread.
 */
public final class CursorObserver extends ContentObserver {
    public final int kind;
    public final Object owner;

    public CursorObserver(com.google.android.gms.internal.clearcut.b_2 client) {
        super(null);
        this.kind = 1;
        this.owner = client;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (this.kind){
            case 0:
                // Kind 0 also receives changes it caused itself.
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind){
            case 0:
                CursorAdapter adapter = (CursorAdapter) this.owner;
                // Requeries only while the cursor is open. A closed cursor is left alone.
                Cursor cursor = adapter.getCursor();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.requery();
                }
                return;
            default:
                com.google.android.gms.internal.clearcut.b_2 client = (com.google.android.gms.internal.clearcut.b_2) this.owner;
                // e is cleared under the client's d lock, and the follow-up call is made after the
                // lock is released.
                synchronized (client.d) {
                    client.e = null;
                }
                com.google.android.gms.internal.clearcut.b_2.a((com.google.android.gms.internal.clearcut.b_2) this.owner);
                return;
        }
    }

    public CursorObserver(CursorAdapter adapter) {
        super(new Handler());
        kind = 0;
        owner = adapter;
    }
}
