package com.norlanix;

import java.util.List;

/**
 * Source of a list of items through getItems.
 */
public interface ListProvider {
    List getItems();
}
