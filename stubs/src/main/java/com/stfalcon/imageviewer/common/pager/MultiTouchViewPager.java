/*
 * Stand-in for the pager of the StfalconImageViewer library (served only from JitPack, which this
 * build cannot reach): a ViewPager that knows whether its scrolling is idle. The library's
 * multi-touch handling is not rebuilt.
 */
package com.stfalcon.imageviewer.common.pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    public boolean isIdle = true;

    public MultiTouchViewPager(Context context) {
        super(context);
    }
}
