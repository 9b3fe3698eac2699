/*
 * Turns the app bar's title off only while the bar is fully collapsed.
 */
package app.ui2;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;

import com.norlanix.view.AppBarLayoutWMS;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements OnOffsetChangedListener {

    public final AppBarLayoutWMS appBar;

    public AppBarOffsetListener(AppBarLayoutWMS appBarLayoutWMS) {
        this.appBar = appBarLayoutWMS;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2 = AppBarLayoutWMS.NO_FLAGS;
        // The offset is 0 or negative, and its magnitude equals the total scroll range only at
        // full collapse. For example, with a range of 200, an offset of -200 gives false and -150
        // gives true.
        this.appBar.titleEnabled = Math.abs(i) != appBarLayout.getTotalScrollRange();
    }
}
