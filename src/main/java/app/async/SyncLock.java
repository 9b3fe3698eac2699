package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Every mode creates a fresh lock. Mode 1 also builds a main-looper Handler, which nothing
 * posts to.
 */
public final class SyncLock {
    public static SyncLock instance;
    public final Object lock;

    public SyncLock(int mode) {
        switch (mode) {
            case 1:
                this.lock = new Object();
                // Handler on the main looper; nothing posts to it, so it needs no callback
                new Handler(Looper.getMainLooper());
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
