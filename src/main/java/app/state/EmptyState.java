package app.state;

/**
 * The saved state that stands for "no super state".
 */
public final class EmptyState extends SavedStateBase {
}
