/*
 * Wraps one StatState reference, which is null until assigned.
 */
package app.stat.ui;

public final class StatStateHolder {
    public StatState state;
}
