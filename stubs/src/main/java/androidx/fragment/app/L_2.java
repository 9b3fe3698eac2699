package androidx.fragment.app;

import java.util.HashSet;

/**
 * Stand-in for fragment's FragmentManagerViewModel (package-private in the fragment library) that
 * the inline copy of its fragment store in app.wms.view.WmsController uses under this minified
 * name: a, the retained fragments; d() lets one go.
 */
public class L_2 {
    public final HashSet<Fragment> a = new HashSet<>();

    public void d(Fragment fragment) {
        a.remove(fragment);
    }
}
