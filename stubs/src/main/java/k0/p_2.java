package k0;

/**
 * Stand-in for the snake of DiffUtil (recyclerview), a package-private class that the app's inline
 * copy of the diff search in app/ui/ChoosingRunnable uses under this minified name and that the
 * real library doesn't make accessible. (a, b) is the start, (c, d) the end, e a backward snake.
 */
public class p_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;

    public int a() {
        return Math.min(c - a, d - b);
    }
}
