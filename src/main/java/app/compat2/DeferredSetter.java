/*
 * Stores the action, waiting while busy; a repeat is ignored, and the action runs outside the lock
 * only once started.
 */
package app.compat2;

public final class DeferredSetter {

	public PendingAction listener;
	public boolean busy, started;

	public final void setPendingAction(PendingAction w) {
	  synchronized (this) {
		 while (busy)
		  try {
		   wait();
		  } catch (InterruptedException ignored) {}
	    if (listener==w)
	     return;
		 listener = w;
		 if (!started)
		  return;
	  }
	  w.execute();
	}
}
