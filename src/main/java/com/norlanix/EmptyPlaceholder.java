/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.norlanix;

public class EmptyPlaceholder {
}
