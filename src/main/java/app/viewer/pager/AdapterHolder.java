/*
 * Pairs a pager adapter, which is rejected if null, with a new empty list of items that the holder
 * owns.
 */
package app.viewer.pager;

import java.util.ArrayList;

import app.pager.BasePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterHolder {
    public final ArrayList items;
    public final BasePagerAdapter adapter;

    public AdapterHolder(BasePagerAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        this.items = new ArrayList();
    }
}
