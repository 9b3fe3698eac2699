package app.priroto;

/**
 * The screen that hosts a ResourceEntryFragment and takes the work items entered in it.
 */
public interface ResourceCallback {
}
