package e;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the match-parent size of Material's ExtendedFloatingActionButton (an anonymous class
 * there) that the inline size in app.tasks2.ViewBinder uses under this minified name: the parent's
 * size less the button's margins.
 */
public class a_2 {
    public final View b;

    public a_2(View b) {
        this.b = b;
    }

    public int c() {
        View parent = (View) b.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) b.getLayoutParams();
        return parent.getWidth() - params.leftMargin - params.rightMargin;
    }

    public int d() {
        View parent = (View) b.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) b.getLayoutParams();
        return parent.getHeight() - params.topMargin - params.bottomMargin;
    }
}
