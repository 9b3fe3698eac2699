/*
 * Runs one of two container-screen actions when posted as a Runnable: kind 0 opens the activity
 * through AppUtils with the container's settingsWorks, and any other kind calls openTareActivity
 * on the container.
 */
package com.norlanix;

import androidx.annotation.NonNull;

import app.navigation.AppUtils;

public final class ConsolidateContainerTask implements Runnable {

    public final int kind;

    public final ConsolidateContainer container;

    public ConsolidateContainerTask(@NonNull ConsolidateContainer _container, int touch) {
        kind = touch;
        container = _container;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppUtils.startPriroToActivity(container, container.settingsWorks);
                return;
            }
            default: {
                container.openTareActivity();
                return;
            }
        }
    }
}
