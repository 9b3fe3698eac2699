/*
 * Single-method callback that receives an ActionResult through onResult.
 */
package app.dialogs;

import app.gs1.ActionResult;

public interface ResultCallback {
    void onResult(ActionResult message);
}
