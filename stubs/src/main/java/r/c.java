package r;

/**
 * Stand-in for the listener node of concurrent-futures' AbstractResolvableFuture (a private class
 * there), which an abstract atomic-helper method carried inline in androidx.activity.result.c
 * takes under this minified name. Nothing in the app builds one.
 */
public final class c {
}
