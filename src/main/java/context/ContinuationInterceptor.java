package context;

/**
 * The context element, stored under ContextKey.instance, that decides where continuations resume.
 */
public interface ContinuationInterceptor extends Element {
}
