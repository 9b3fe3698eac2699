/*
 * Runnable whose run ignores kind; it must run on the UI thread, because it notifies the
 * activity's adapter.
 */
package dispatch;

import app.priroto.WorkDistributor;

/**
 * Kind 3: back on the UI thread, marks the work lists as loaded and redraws them.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final WorkDistributor distributor;

    public SwitchRunnable(int kind, WorkDistributor distributor) {
        this.kind = kind;
        this.distributor = distributor;
    }

    @Override
    public void run() {
        // loaded is set before the notify, so the rebinding that follows already sees the lists as
        // loaded.
        this.distributor.loaded = true;
        this.distributor.activity.adapter.notifyDataSetChanged();
    }
}
