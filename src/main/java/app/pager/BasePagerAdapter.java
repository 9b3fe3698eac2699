/*
 * Abstract pager base: subclasses report the page count and remove an item's view from the
 * ViewPager.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

import app.gallery.ImageItem;

/**
 * Pages of a pager, one per item; an item's view leaves the pager when its page is destroyed.
 */
public abstract class BasePagerAdapter {
    public abstract void destroyItem(ViewPager container, ImageItem item);

    public abstract int getCount();
}
