package app.unloading;

/**
 * The unloading screen, as its presenter sees it.
 */
public interface ActivityView {
}
