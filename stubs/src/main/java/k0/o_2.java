package k0;

/**
 * Stand-in for the range of DiffUtil (recyclerview), a package-private class that the app's
 * inline copy of the diff search in app/ui/ChoosingRunnable uses under this minified name and
 * that the real library doesn't make accessible. a..b is the old part, c..d the new part.
 */
public class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public int a() {
        return d - c;
    }

    public int b() {
        return b - a;
    }
}
