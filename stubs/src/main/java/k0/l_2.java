package k0;

/**
 * Stand-in for the diagonal of DiffUtil (recyclerview), a package-private class that the app's
 * inline copy of the diff search in app/ui/ChoosingRunnable uses under this minified name and that
 * the real library doesn't make accessible: c matching items from old position a and new position b.
 */
public class l_2 {
    public final int a;
    public final int b;
    public final int c;

    public l_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
