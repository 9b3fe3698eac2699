/*
 * Implements the new-document screen's listeners in one class, with kind choosing the branch in
 * each method. The WmsController host gives access to the shared DocumentState (model), the
 * NewDocumentActivity (holder) and a Context (extra). onResult passes an ActionResult to its
 * handlers with fresh callbacks of other kinds: 3 gives 9 and 10, 16 gives 6 and 7, 14 gives 15,
 * and the rest give 1 and 2. A lookup therefore flows from one kind into its follow-ups. Lists
 * with several matches open a single-choice dialog whose pick returns through accept2 with kind 8
 * or 12.
 */
package app.document.ui;

import android.content.Context;

import app.adapters.ProductListener;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.gs1.ObjectListener;
import app.gs1.SingleChoiceDialog;
import app.gs1.TextListener;
import app.wms.view.WmsController;

import com.norlanix.BaseUnit;
import com.norlanix.ContainerInfo3;
import com.norlanix.ContainerInfo6;
import com.norlanix.DocumentHeader;
import com.norlanix.DocumentType;
import com.norlanix.ProductBatch;
import com.norlanix.PropertyValue;
import com.norlanix.ReturnItem;
import com.norlanix.TareInfo2;
import com.norlanix.WareBatch;
import com.norlanix.WareInfo;
import com.norlanix.newDocument.NewDocumentActivity;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

// Callbacks of the new document screen; what each one does depends on kind.
public final class DocumentCallback implements ObjectConsumer, ObjectListener, TextListener, ResultCallback, ProductListener {
   /**
    * The same value is switched on in onText, accept2, onResult and accept, so a new kind lands in
    * each switch's default unless every switch gets a case for it.
    */
   public final int kind;
   /**
    * Each branch casts model to DocumentState, holder to NewDocumentActivity and extra to Context,
    * so the host must carry those types.
    */
   public final WmsController host;

   public DocumentCallback(WmsController host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public void onText(String message) {
      // Each case drops the piece of state whose lookup produced the message, clears its field and
      // then shows the message in an info dialog. Kinds other than 2, 5 and 7, such as 10, reset
      // the selected detail and refocus the first editor.
      switch (this.kind) {
         case 2:
            {
               WmsController host = this.host;
               ((DocumentState) host.model).product = null;
               host.setupMeasureSpinner();
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.clearFirstField();
               androidx.activity.result.c.showInfoDialog(message, activity);
               return;
            }
         case 5:
            {
               WmsController host = this.host;
               ((DocumentState) host.model).selectedReturn = null;
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.getFragmentOne().binding.selectedReturnText.setText("");
               androidx.activity.result.c.showInfoDialog(message, activity);
               return;
            }
         case 7:
            {
               WmsController host = this.host;
               ((DocumentState) host.model).labelInfo = null;
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.clearFirstField();
               androidx.activity.result.c.showInfoDialog(message, activity);
               return;
            }
         default:
            {
               WmsController host = this.host;
               ((DocumentState) host.model).selectedDetail = null;
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.clearThirdField();
               activity.focusFirstEditor();
               androidx.activity.result.c.showInfoDialog(message, activity);
               return;
            }
      }
   }

   @Override
   public void accept2(Object item) {
      // The type of item follows kind: ReturnItem for 0, DocumentType for 4, WareInfo for 8,
      // DocumentHeader for 11 and TareInfo2 otherwise, as for kind 12 from the tare chooser.
      switch (this.kind) {
         case 0:
            {
               ReturnItem returnItem = (ReturnItem) item;
               WmsController host = this.host;
               String text = returnItem.toString();
               ((NewDocumentActivity) host.holder).getFragmentOne().binding.returnItemText.setText(text);
               boolean isReturn = returnItem.isReturn;
               DocumentState state = (DocumentState) host.model;
               // A non-return item cannot keep a selected return, so that is cleared.
               if (!isReturn) {
                  state.selectedReturn = null;
               }
               ReturnItem previous = state.selectedReceipt;
               // Switching between return and non-return drops pendingReceipts, and switching from
               // non-return to return also drops the shipment. For example, previous false and new
               // true clears both, the same flag twice clears neither, and a null previous clears
               // nothing.
               if (previous != null && isReturn != previous.isReturn) {
                  state.pendingReceipts = null;
               }
               if (previous != null && isReturn && !previous.isReturn) {
                  state.selectedShipment = null;
               }
               // The previous receipt is replaced only after the comparisons above have read it.
               state.selectedReceipt = returnItem;
               host.updateViews();
               host.focusNext(true);
               return;
            }
         case 4:
            {
               DocumentType type = (DocumentType) item;
               WmsController host = this.host;
               // Picking the current type again does nothing. A new type starts a background
               // LoadDataTask of kind 1, which stores documentType only once its requests succeed.
               if (((DocumentState) host.model).documentType != type) {
                  new Thread(new LoadDataTask(host, type, 1)).start();
               }
               return;
            }
         case 8:
            {
               WareInfo product = (WareInfo) item;
               WmsController host = this.host;
               ((DocumentState) host.model).product = product;
               host.addProduct();
               return;
            }
         case 11:
            {
               DocumentHeader document = (DocumentHeader) item;
               this.host.setDocument(document);
               return;
            }
         default:
            {
               TareInfo2 detail = (TareInfo2) item;
               WmsController host = this.host;
               ((DocumentState) host.model).selectedDetail = detail;
               host.selectTare();
               return;
            }
      }
   }

   @Override
   public void onProduct(WareBatch batch) {
      // Builds the receipt detail from the current product and the batch's series, shelf life and
      // properties. totalQty is passed as the third argument and 0.0 as the second and fourth;
      // focus then moves to the second editor.
      WmsController host = this.host;
      DocumentState state = (DocumentState) host.model;
      WareInfo product = state.product;
      double totalQty = state.totalQty;
      String series = batch.series;
      LocalDateTime shelfLife = batch.shelfLife;
      List<PropertyValue> batchProperties = batch.batchProperties;
      BaseUnit batchPropertiesRef = batch.batchPropertiesRef;
      state.receiptDetail = new ProductBatch(product, 0.0, totalQty, 0.0, series, shelfLife, batchProperties, batchPropertiesRef);
      ((NewDocumentActivity) host.holder).focusSecondEditor();
   }

   @Override
   public void onResult(ActionResult result) {
      // No branch touches the state itself; each only picks which new callbacks receive the
      // result.
      switch (this.kind) {
         case 3:
            {
               WmsController host = this.host;
               result.handleResult(new DocumentCallback(host, 9), new DocumentCallback(host, 10), (Context) host.extra);
               return;
            }
         case 14:
            {
               WmsController host = this.host;
               result.handleResultWithFallback(new DocumentCallback(host, 15), (Context) host.extra);
               return;
            }
         case 16:
            {
               WmsController host = this.host;
               result.handleResult(new DocumentCallback(host, 6), new DocumentCallback(host, 7), (Context) host.extra);
               return;
            }
         default:
            {
               WmsController host = this.host;
               result.handleResult(new DocumentCallback(host, 1), new DocumentCallback(host, 2), (Context) host.extra);
               return;
            }
      }
   }

   @Override
   public void accept(Object item) {
      // Handles lookup results: kind 1 gets a product list, kind 6 a ContainerInfo3 that may be
      // null, kind 9 a tare list, and any other kind a Boolean that ends the document.
      switch (this.kind) {
         case 1:
            {
               List list = (List) item;
               WmsController host = this.host;
               boolean empty = list.isEmpty();
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               DocumentState state = (DocumentState) host.model;
               // With no matches, product and receipt detail are cleared and a message is shown.
               // One match is taken directly. Two or more open a chooser whose pick returns
               // through accept2 with kind 8.
               if (empty) {
                  state.product = null;
                  host.setupMeasureSpinner();
                  state.receiptDetail = null;
                  activity.clearFirstField();
                  activity.focusFirstEditor();
                  activity.showFormattedMessage(2131886216);
               } else if (list.size() == 1) {
                  state.product = (WareInfo) list.get(0);
                  // Weight and average-weight products switch the second field to numeric entry
                  // before addProduct runs.
                  activity.setSecondFieldNumeric(state.product.isWeight.booleanValue() || state.product.isAverageWeight.booleanValue());
                  host.addProduct();
               } else {
                  DocumentCallback callback = new DocumentCallback(host, 8);
                  Context context = (Context) host.extra;
                  SingleChoiceDialog.showSingleChoice(context.getString(2131886699), list, null, callback, null, context);
               }
               return;
            }
         case 6:
            {
               ContainerInfo3 container = (ContainerInfo3) item;
               WmsController host = this.host;
               DocumentState state = (DocumentState) host.model;
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               // A null container clears labelInfo and shows a message. In both cases the
               // container input loses focus and focus moves on.
               if (container == null) {
                  state.labelInfo = null;
                  activity.showFormattedMessage(2131886216);
               } else {
                  // Only the id, name and barcode of the container are carried into
                  // ContainerInfo6.
                  state.labelInfo = new ContainerInfo6(container.CUIDContainer, container.NameContainer, container.BarCodeContainer);
               }
               activity.getFragmentOne().binding.containerInput.clearFocus();
               host.focusNext(true);
               return;
            }
         case 9:
            {
               List list = (List) item;
               WmsController host = this.host;
               boolean empty = list.isEmpty();
               DocumentState state = (DocumentState) host.model;
               // Follows the same three-way split as kind 1, for tares. No match clears the detail
               // and ends with focus on the third editor. One match goes through selectTare.
               // Several open a chooser that answers with kind 12.
               if (empty) {
                  state.selectedDetail = null;
                  NewDocumentActivity activity = (NewDocumentActivity) host.holder;
                  activity.clearThirdField();
                  activity.focusFirstEditor();
                  activity.showFormattedMessage(2131886325);
                  activity.focusThirdEditor();
               } else if (list.size() == 1) {
                  state.selectedDetail = (TareInfo2) list.get(0);
                  host.selectTare();
               } else {
                  DocumentCallback callback = new DocumentCallback(host, 12);
                  Context context = (Context) host.extra;
                  SingleChoiceDialog.showSingleChoice(context.getString(2131886585), list, null, callback, null, context);
               }
               return;
            }
         default:
            {
               Boolean success = (Boolean) item;
               WmsController host = this.host;
               // Success and failure pick different toast resources; after either one, the whole
               // document state below is reset.
               int messageId = success.booleanValue() ? 2131886294 : 2131886316;
               Object[] args = new Object[0];
               NewDocumentActivity activity = (NewDocumentActivity) host.holder;
               activity.showFormattedToast(messageId, args);
               // Reset the whole document state
               DocumentState state = (DocumentState) host.model;
               state.documentType = null;
               state.receiptOptions = null;
               state.selectedReceipt = null;
               state.shipmentOptions = null;
               state.selectedShipment = null;
               state.selectedReturn = null;
               state.pendingReceipts = null;
               state.receiptDetail = null;
               state.pendingDetails = null;
               state.selectedDetail = null;
               state.detailList = null;
               state.selectedOther = null;
               state.note = null;
               state.product = null;
               state.labelInfo = null;
               state.totalWeight = 0.0;
               state.totalQty = 0.0;
               state.lines = null;
               state.loaded = false;
               // Views are refreshed only after every field is reset. The screen then returns to
               // page 0 with an empty first list.
               host.updateViews();
               activity.setCurrentPage(0);
               activity.bindFirstList(new ArrayList<>(1));
               return;
            }
      }
   }
}
