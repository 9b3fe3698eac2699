/*
 * Routes dialog callbacks to screen actions chosen by kind. Kind 0 casts target to a WmsController
 * and works on the new-document screen. Kind 1 passes non-empty text to a StringConsumer. Kind 2
 * drives label printing on an OperationContainerMoving. A kind with no case in a method falls back
 * to the superclass in P and a0 and does nothing in b0.
 */
package app.document.ui;

import android.content.DialogInterface;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;

import app.dynamite.DialogUtils;
import app.gs1.StringConsumer;
import app.wms.view.WmsController;

import com.norlanix.OperationContainerMoving;
import com.norlanix.newDocument.NewDocumentActivity;

// Dialog callbacks; the type of target depends on kind.
public final class DialogCallback extends a_2 {
   /**
    * Picks the branch in every override and so fixes which type target must hold; a mismatched
    * pair throws ClassCastException at the first cast.
    */
   public final int kind;
   public final Object target;

   public DialogCallback(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void P(DialogInterface dialog) {
      switch (this.kind) {
         case 0:
            {
               WmsController host = (WmsController) this.target;
               ((DocumentState) host.model).selectedDetail = null;
               host.setupMeasureSpinner();
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.clearThirdField();
               activity.focusThirdEditor();
               return;
            }
         case 2:
            // The dialog is cancelled first, then printLabel runs with 0 and false; the b0 path
            // prints the entered count with true instead.
            dialog.cancel();
            ((OperationContainerMoving) this.target).printLabel(0, false);
            return;
         default:
            super.P(dialog);
            return;
      }
   }

   @Override
   public void a0(DialogInterface dialog) {
      switch (this.kind) {
         case 0:
            ((NewDocumentActivity) ((WmsController) this.target).holder).focusFourthEditor();
            return;
         default:
            super.a0(dialog);
            return;
      }
   }

   @Override
   public void b0(String text) {
      switch (this.kind) {
         case 1:
            // Null or empty text is dropped without calling the consumer.
            if (!TextUtils.isEmpty(text)) {
               ((StringConsumer) this.target).accept(text);
            }
            return;
         case 2:
            {
               Integer count = androidx.activity.result.c.parseIntOrNull(text);
               OperationContainerMoving activity = (OperationContainerMoving) this.target;
               // A null count shows one alert and a count above 999 another, each built from two
               // string resources, and nothing is printed; so 1000 is refused while 999 becomes
               // printLabel(999, true).
               if (count == null) {
                  DialogUtils.showAlert(activity, activity.getString(2131886288), activity.getString(2131886280));
               } else if (count.intValue() > 999) {
                  DialogUtils.showAlert(activity, activity.getString(2131886288), activity.getString(2131886279));
               } else {
                  activity.printLabel(count, true);
               }
               return;
            }
         default:
            return;
      }
   }
}
