/*
 * Declares no methods; DocumentListFragment requires its host context to implement it and casts to
 * it in onAttach.
 */
package com.norlanix;

public interface FragmentCallbacks {
}
