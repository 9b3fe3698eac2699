package app.async;

import camera.QtyViews;

import android.os.Handler;
import android.os.Looper;

/**
 * Every mode creates a fresh lock. Mode 1 also builds a main-looper Handler bound to this
 * instance.
 */
public final class SyncLock {
    public static SyncLock instance;
    public final Object lock;

    public SyncLock(int mode) {
        switch (mode) {
            case 1:
                this.lock = new Object();
                // Handler on the main looper with a callback bound to this instance
                new Handler(Looper.getMainLooper(), new QtyViews(1, this));
                return;
            default:
                this.lock = new Object();
                return;
        }
    }

    public void acquire() {
        synchronized (this.lock) {
            // Only waits until the lock is free
        }
    }

    /**
     * Like acquire, this enters and leaves the monitor without changing any state.
     */
    public void release() {
        synchronized (this.lock) {
            // Only waits until the lock is free
        }
    }
}
