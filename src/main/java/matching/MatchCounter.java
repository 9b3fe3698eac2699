/*
 * Counter whose remaining field goes stale until update() recomputes expected minus matched.
 */
package matching;

/**
 * Counts how many of the expected matches are still outstanding.
 */
public final class MatchCounter {
    public int expected;
    public int matched;
    public int remaining;

    public MatchCounter(int expected) {
        this.expected = expected;
        this.remaining = expected;
    }

    public final void update() {
        // For example, expected 5 and matched 2 give 3; matching more than expected makes
        // remaining negative.
        this.remaining = this.expected - this.matched;
    }
}
