package k0;

/**
 * Stand-in for the postponed update of DiffUtil (recyclerview), a private class that the app's
 * inline copy of the diff dispatch in app/ui/ChoosingRunnable uses under this minified name and
 * that the real library doesn't make accessible: a move end at position a of its own list, b its
 * place counted from the end of the shown list, c whether it is the removed end.
 */
public class n_2 {
    public int a;
    public int b;
    public boolean c;

    public n_2(int a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
