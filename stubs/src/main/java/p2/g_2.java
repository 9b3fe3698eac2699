package p2;

import android.view.ViewGroup;

/**
 * Stand-in for the size of Material's ExtendedFloatingActionButton (a package-private interface
 * there) that app.tasks2.ViewBinder carries an inline implementation of under this minified name:
 * c() width, d() height, e() start padding, g() end padding, h() layout params.
 */
public interface g_2 {
    int c();

    int d();

    int e();

    int g();

    ViewGroup.LayoutParams h();
}
