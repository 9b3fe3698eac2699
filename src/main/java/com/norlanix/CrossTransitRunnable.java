/*
 * Deferred action for the cross-transit moving screen: mode 0 does nothing, and any other mode
 * opens the location-remains screen for the current line's source location, so currentLine must be
 * set when it runs.
 */
package com.norlanix;

import app.navigation.AppUtils;

public final class CrossTransitRunnable implements Runnable {

    public final int mode;
    public final OperationCrossTransitMoving moving;

    public CrossTransitRunnable(OperationCrossTransitMoving moving, int mode) {
        this.mode = mode;
        this.moving = moving;
    }

    @Override
    public final void run() {
        OperationCrossTransitMoving moving = this.moving;
        switch (mode) {
            case 0:
                return;
            default:
                AppUtils.startRemainsActivity(moving, RemainsType.LocationRemains, moving.currentLine.location_from);
        }
    }
}
