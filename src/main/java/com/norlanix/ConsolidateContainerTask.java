package com.norlanix;

import androidx.annotation.NonNull;

import helper.OperationHelper;

public final class ConsolidateContainerTask implements Runnable {

    public final int kind;

    public final ConsolidateContainer container;

    public ConsolidateContainerTask(@NonNull ConsolidateContainer _container, int touch) {
        kind = touch;
        container = _container;
    }

    @Override
    public final void run() {
        // 0 starts additional work. Every other value opens the tare screen.
        switch (kind) {
            case 0: {
                OperationHelper.startPriroToActivity(container, container.priroTo);
                return;
            }
            default: {
                container.openTareActivity();
                return;
            }
        }
    }
}
