package k;

import android.widget.PopupWindow;

/**
 * Stand-in for the dismiss listener that appcompat's PopupMenu sets on its popup (an anonymous
 * class there), which the inline PopupMenu copy in app.tasks2.ViewBinder creates under this
 * minified name. The library hands the dismissal on to the menu's own listener; the inline copy
 * holds none, so nothing is handed on.
 */
public final class v_2 implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object owner;

    public v_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }
}
