package p2;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Stand-in for the wrap-content size of Material's ExtendedFloatingActionButton (an anonymous class
 * there) that the inline size in app.tasks2.ViewBinder falls back to under this minified name: the
 * button's measured size with its own paddings.
 */
public class c implements g_2 {
    public final ExtendedFloatingActionButton b;

    public c(ExtendedFloatingActionButton b) {
        this.b = b;
    }

    @Override
    public int c() {
        return b.getMeasuredWidth();
    }

    @Override
    public int d() {
        return b.getMeasuredHeight();
    }

    @Override
    public int e() {
        return b.getPaddingStart();
    }

    @Override
    public int g() {
        return b.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams h() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
