/*
 * Wraps a MatchCounter. EMPTY is one shared instance with expected 0, and its counter's fields are
 * public and mutable.
 */
package matching;

/**
 * A matching in progress with its counter; EMPTY stands for one with nothing left to match.
 */
public final class MatchState {
    public static final MatchState EMPTY = new MatchState(new MatchCounter(0));
    public final MatchCounter counter;

    public MatchState(MatchCounter counter) {
        this.counter = counter;
    }
}
