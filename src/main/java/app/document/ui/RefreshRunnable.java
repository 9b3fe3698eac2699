/*
 * Posted to the UI thread to refresh the screen. Kind 0 only calls updateViews; any other kind
 * also advances focus with focusNext(true) after the refresh.
 */
package app.document.ui;

import app.wms.view.WmsController;

public final class RefreshRunnable implements Runnable {
   public final int kind;
   public final WmsController host;

   public RefreshRunnable(WmsController host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.host.updateViews();
            return;
         default:
            {
               WmsController host = this.host;
               host.updateViews();
               host.focusNext(true);
               return;
            }
      }
   }
}
