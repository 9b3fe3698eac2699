/*
 * Looks up documents by keyword. onResult passes the result on with a fresh ItemSearchCallback and
 * a kind-5 DocumentCallback, whose onText clears the selected return. accept then acts on the
 * list. No match clears the selected return and shows a message containing the keyword. One match
 * becomes the document. Several are sorted and offered in a chooser that answers through
 * DocumentCallback kind 11.
 */
package app.document.ui;

import android.content.Context;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.gs1.SingleChoiceDialog;
import app.sorting.ItemComparator;
import app.wms.view.WmsController;

import com.norlanix.DocumentHeader;
import com.norlanix.newDocument.NewDocumentActivity;

import java.util.stream.Collectors;

import java.util.List;

public final class ItemSearchCallback implements ObjectListener, ResultCallback {
   public final WmsController host;
   public final String keyword;

   public ItemSearchCallback(WmsController host, String keyword) {
      this.host = host;
      this.keyword = keyword;
   }

   @Override
   public void onResult(ActionResult result) {
      WmsController host = this.host;
      result.handleResult(new ItemSearchCallback(host, this.keyword), new DocumentCallback(host, 5), (Context) host.extra);
   }

   @Override
   public void accept(Object item) {
      List list = (List) item;
      WmsController host = this.host;
      if (list.isEmpty()) {
         ((DocumentState) host.model).selectedReturn = null;
         NewDocumentActivity activity = (NewDocumentActivity) host.holder;
         activity.getFragmentOne().binding.selectedReturnText.setText("");
         activity.showFormattedMessage(2131886396, this.keyword);
      } else if (list.size() == 1) {
         host.setDocument((DocumentHeader) list.get(0));
      } else {
         // The choices are sorted with ItemComparator(1) into a new unmodifiable list, so the
         // received list is not reordered.
         List sorted = (List) list.stream().sorted(new ItemComparator(1))
               .collect(Collectors.toUnmodifiableList());
         DocumentCallback callback = new DocumentCallback(host, 11);
         Context context = (Context) host.extra;
         SingleChoiceDialog.showSingleChoice(context.getString(2131886397), sorted, null, callback, null, context);
      }
   }
}
