package app.viewer.pager;

import java.util.ArrayList;

import T2.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterHolder {
    public final ArrayList items;
    public final b_2 adapter;

    /**
     * items always starts empty. Only the adapter comes from the caller.
     */
    public AdapterHolder(b_2 adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        this.items = new ArrayList();
    }
}
