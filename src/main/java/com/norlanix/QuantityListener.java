/*
 * Declares a callback that receives a quantity as a double through applyQuantity.
 */
package com.norlanix;

public interface QuantityListener {

	void applyQuantity(double qty);

}
