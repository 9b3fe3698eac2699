/*
 * Runnable that performs one deferred CreateCargoSpace action picked by its code. Code 0 opens the
 * screen chosen by AppUtils.startPriroToActivity with the screen's settingsWorks, and any other
 * code opens the consolidation dialog with argument 0.
 */
package com.norlanix;

import app.navigation.AppUtils;

public final class CreateCargoSpaceTask implements Runnable {
    public final int action;
    public final CreateCargoSpace cargoSpace;
    public CreateCargoSpaceTask(CreateCargoSpace cs, int actionCode) { this.action = actionCode; this.cargoSpace = cs; }
    @Override
    public final void run() {
        CreateCargoSpace cs = cargoSpace;
        switch (action) {
            case 0: // startPriroToActivity
                AppUtils.startPriroToActivity(cs, cs.settingsWorks);
                return;
            default: // openConsolidationDialog(0)
                int requestCode = CreateCargoSpace.REQUEST_CODE;
                cs.openConsolidationDialog(0);
                return;
        }
    }
}
