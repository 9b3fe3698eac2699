package androidx.fragment.app;

/**
 * Stand-in for fragment's FragmentStateManager (package-private in the fragment library) that the
 * inline copy of its fragment store in app.wms.view.WmsController keeps under this minified name:
 * c, the fragment whose state it manages.
 */
public class O_2 {
    public Fragment c;
}
