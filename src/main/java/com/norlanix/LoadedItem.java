package com.norlanix;

/**
 * One entry delivered to a ListLoader as it is loaded.
 */
public class LoadedItem {
}
