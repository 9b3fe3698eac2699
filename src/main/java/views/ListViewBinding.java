/*
 * Plain holder for five views and an int kind, all final and set only in the constructor; first
 * through fourth mean nothing beyond their order.
 */
package views;

import android.view.View;

/**
 * Views of a layout with a root and four children, passed in layout order.
 */
public final class ListViewBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int kind;

    public ListViewBinding(View root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }
}
