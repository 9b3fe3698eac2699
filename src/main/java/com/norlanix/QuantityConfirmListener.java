/*
 * Callback that receives a confirmed quantity and the operation setting chosen with it.
 */
package com.norlanix;

public interface QuantityConfirmListener {
    void onQuantityConfirmed(double maxQuantity, OperationSetting selectedPs);
}
