package r;

/**
 * Stand-in for the waiter node of concurrent-futures' AbstractResolvableFuture (a private class
 * there), which the abstract atomic-helper methods carried inline in androidx.activity.result.c
 * take under this minified name. Nothing in the app builds one.
 */
public final class f {
}
