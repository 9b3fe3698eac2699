/*
 * Serves two unrelated uses, chosen by constructor. The context constructor builds a
 * swipe-to-dismiss, zoomable image viewer from a binder's three parts (loader, image list,
 * padding), puts it in an AlertDialog and routes page-change, dismiss, key and show events back to
 * this object. The count constructor reuses the three Object fields as parallel arrays: current
 * counts, last active flags and a result buffer. computeStateDiff only runs when ready is true,
 * and the count constructor leaves it false, so ready must be set from outside before each diff.
 */
package app.imageviewer;


import androidx.appcompat.app.AlertDialog;
import app.net.ListenerDispatcher;
import app.tasks2.ViewBinder;


import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import units.OnUnitSavedListener;

import com.stfalcon.imageviewer.viewer.view.ImageViewerView;

import com.norlanix.R;

public final class ImageViewerDialog {
   public final Object data;
   public final Object dialog;
   public boolean ready;
   public final Object viewer;

   public ImageViewerDialog(Context context, ViewBinder binder) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.data = binder;
      this.viewer = new ImageViewerView(context);
      this.ready = true;
      ((ImageViewerView) this.viewer).setZoomingAllowed$imageviewer_release(true);
      ((ImageViewerView) this.viewer).setSwipeToDismissAllowed$imageviewer_release(true);
      ((ImageViewerView) this.viewer).setContainerPadding$imageviewer_release((int[]) binder.third);
      ((ImageViewerView) this.viewer).setImagesMargin$imageviewer_release(0);
      ((ImageViewerView) this.viewer).setOverlayView$imageviewer_release(null);
      ((ImageViewerView) this.viewer).setBackgroundColor(-16777216);
      // The binder's first part is the loader the viewer calls for each image in the second part's
      // list.
      ListenerDispatcher imageLoader = (ListenerDispatcher) binder.first;
      ((ImageViewerView) this.viewer).setImages((List) binder.second, imageLoader);
      ((ImageViewerView) this.viewer).setOnPageChange$imageviewer_release(new OnUnitSavedListener(this));
      ((ImageViewerView) this.viewer).setOnDismiss$imageviewer_release(new ViewerDismissAction(0, this));
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_Traitful);
      builder.setView((View) this.viewer);
      builder.setOnKeyListener(new ImageViewerKeyListener(this));
      Dialog dialog = builder.create();
      dialog.setOnShowListener(new SuspendedTaskCallback(this));
      // Both the show and dismiss listeners hold this object, so the viewer stays reachable from
      // dialog callbacks.
      dialog.setOnDismissListener(new DismissCallback(0, this));
      this.dialog = dialog;
   }

   public ImageViewerDialog(int count) {
      // Every array gets count slots; the loop in computeStateDiff indexes the flag and result
      // arrays by position in the counts array.
      this.dialog = new long[count];
      this.viewer = new boolean[count];
      this.data = new int[count];
   }

   // Per slot: 1 if it became active, 2 if it became inactive, 0 if unchanged
   public int[] computeStateDiff() {
      synchronized (this) {
         if (this.ready) {
            long[] counts = (long[]) this.dialog;
            int index = 0;
            for (long count : counts) {
               int next = index + 1;
               int state = 1;
               // A slot is active when its count is positive. Example: last flag false and count 3
               // gives 1; last flag true and count 0 gives 2; last flag true and count 5 gives 0.
               boolean active = count > 0L;
               boolean[] states = (boolean[]) this.viewer;
               if (active != states[index]) {
                  if (!active) {
                     state = 2;
                  }
                  ((int[]) this.data)[index] = state;
               } else {
                  ((int[]) this.data)[index] = 0;
               }
               // Remembering the current state makes the next call report only changes since this
               // one.
               states[index] = active;
               index = next;
            }
            // Clearing ready makes a repeated call return null until ready is set again.
            this.ready = false;
            // A copy is returned because the buffer is overwritten on the next call.
            return ((int[]) this.data).clone();
         }
      }
      return null;
   }
}
