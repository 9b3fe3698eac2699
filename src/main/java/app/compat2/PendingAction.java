package app.compat2;

/**
 * Single callback that DeferredSetter stores and may run immediately.
 */
public interface PendingAction {

	void execute();

}
