/*
 * Runnable whose run has no effect beyond reading OperationDelivery.NONE into a local.
 */
package com.norlanix;

public final class DeliveryNoopTask implements Runnable {
    @Override
    public final void run() {
        int noop = OperationDelivery.NONE;
    }
}
