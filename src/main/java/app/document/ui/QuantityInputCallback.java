/*
 * Applies a quantity typed for one row of a list. Kind 0 targets a TareInfo2 shown in fragment
 * three's tare list; any other kind targets a ProductBatch in fragment two's batch list. Both
 * branches run the same checks before setting the row's qty. The object is then put back into the
 * adapter at position and that row is redrawn, so position must still index the same row when the
 * text arrives.
 */
package app.document.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.support.v4.media.session.a_2;

import androidx.recyclerview.widget.RecyclerView;

import app.dynamite.DialogUtils;
import app.wms.view.WmsController;

import com.norlanix.ProductBatch;
import com.norlanix.TareInfo2;
import com.norlanix.newDocument.NewDocumentActivity;

import java.util.Objects;

public final class QuantityInputCallback extends a_2 {
   public final int kind;
   public final WmsController host;
   public final Object target;
   /**
    * This is the adapter index of the edited row, where the updated target is written back.
    */
   public final int position;

   public QuantityInputCallback(WmsController host, Object target, int position, int kind) {
      super(0);
      this.kind = kind;
      this.host = host;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void b0(String text) {
      int position = this.position;
      Object target = this.target;
      WmsController host = this.host;
      switch (this.kind) {
         case 0:
            {
               // A null value and a value for which a_2.J returns true each show an alert with the
               // same title and different messages. Only values that pass both checks reach the
               // plan check.
               Double qty = a_2.Y(text, null);
               if (qty == null) {
                  Context context = (Context) host.extra;
                  DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363), ((Context) host.extra).getString(2131886280));
               } else if (a_2.J(qty)) {
                  Context context = (Context) host.extra;
                  DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363), ((Context) host.extra).getString(2131886364));
               } else {
                  TareInfo2 tare = (TareInfo2) target;
                  // A planQty of 0 or less means no limit. Otherwise a value above plan is
                  // refused, with the plan shown in the message: plan 5 rejects 5.5 and accepts 5.
                  if (tare.planQty > 0.0 && qty > tare.planQty) {
                     Context context = (Context) host.extra;
                     DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363),
                           ((Context) host.extra).getString(2131886365, a_2.p(tare.planQty, "#.######")));
                  } else {
                     // The tare is changed first and the same object is then placed in the
                     // adapter's list, so the list and target stay one object.
                     tare.qty = qty;
                     RecyclerView list = (RecyclerView) ((NewDocumentActivity) host.holder).getFragmentThree().binding.tareList;
                     ContainerAdapter adapter = (ContainerAdapter) list.getAdapter();
                     Objects.requireNonNull(adapter);
                     adapter.items.set(position, tare);
                     // Only the edited row is rebound, not the whole list.
                     adapter.notifyItemChanged(position);
                  }
               }
               return;
            }
         default:
            {
               // Runs the same validation as kind 0, applied to a ProductBatch row in the batch
               // list.
               Double qty = a_2.Y(text, null);
               if (qty == null) {
                  Context context = (Context) host.extra;
                  DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363), ((Context) host.extra).getString(2131886280));
               } else if (a_2.J(qty)) {
                  Context context = (Context) host.extra;
                  DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363), ((Context) host.extra).getString(2131886364));
               } else {
                  ProductBatch batch = (ProductBatch) target;
                  // The plan rule matches the tare branch: a limit applies only when planQty is
                  // positive.
                  if (batch.planQty > 0.0 && qty > batch.planQty) {
                     Context context = (Context) host.extra;
                     DialogUtils.showAlert((AppCompatActivity) context, context.getString(2131886363),
                           ((Context) host.extra).getString(2131886365, a_2.p(batch.planQty, "#.######")));
                  } else {
                     batch.qty = qty;
                     RecyclerView list = (RecyclerView) ((NewDocumentActivity) host.holder).getFragmentTwo().binding.batchList;
                     LineAdapter adapter = (LineAdapter) list.getAdapter();
                     Objects.requireNonNull(adapter);
                     adapter.rows.set(position, batch);
                     adapter.notifyItemChanged(position);
                  }
               }
               return;
            }
      }
   }
}
