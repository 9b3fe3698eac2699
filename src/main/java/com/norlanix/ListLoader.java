package com.norlanix;

import java.util.ArrayList;

/**
 * Collects the entries of a list as they are loaded, in arrival order.
 */
public class ListLoader {
    public final ArrayList<LoadedItem> items = new ArrayList<>();

    public static void onItemLoaded(ListLoader loader, LoadedItem item) {
        loader.items.add(item);
    }
}
