package app.drawer;

import android.view.ViewGroup;

/**
 * Layout state of a drawer: how far it is on screen (0 to 1), whether it is peeking, and its open
 * state (bit 1 set while open).
 */
public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public float onScreen;
    public boolean isPeeking;
    public int openState;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
