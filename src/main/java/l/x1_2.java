/*
 * One-field holder; b is null until some caller assigns it.
 */
package l;

/**
 * Holds the screen that a request of SwitchCallback's kind 3 reports its failure to: b, the
 * moving-without-scan screen.
 */
public final class x1_2 {
    public Object b;
}
