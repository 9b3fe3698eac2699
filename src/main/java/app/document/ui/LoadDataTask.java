/*
 * With kind 1, runs on a worker thread and makes blocking calls in order. It fetches the
 * ReturnItem list for the type, then the PriorityName list, but only for RECEIPT or SHIPMENT, and
 * then the Location list. The first failed call sends its ActionResult to
 * AppUtils.handleResultOnUi and stops, leaving DocumentState untouched. When all succeed it stores
 * the type, posts a kind-0 task to show the type name, sorts and stores the lists, and drops
 * selections no longer offered. Finally it posts a RefreshRunnable.
 */
package app.document.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;

import app.adapters.FilterPredicate;
import app.adapters.FunctionMapper;
import retrofit2.Call;
import retrofit2.Response;
import okhttp3.ResponseBody;
import app.gs1.ActionResult;
import app.navigation.AppUtils;
import app.wms.view.WmsController;

import com.norlanix.App;
import com.norlanix.DocumentType;
import com.norlanix.DocumentTypeHolder;
import com.norlanix.EmptyPlaceholder;
import com.norlanix.Location;
import com.norlanix.PriorityName;
import com.norlanix.ReturnItem;
import com.norlanix.data.ApiResponse;
import com.norlanix.newDocument.NewDocumentActivity;

import java.util.Comparator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LoadDataTask implements Runnable {
   /**
    * Kind 0 only writes the type label and so must run on the UI thread; any other value performs
    * the load.
    */
   public final int kind;
   public final WmsController host;
   public final DocumentType type;

   public LoadDataTask(WmsController host, DocumentType type, int kind) {
      this.kind = kind;
      this.host = host;
      this.type = type;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               WmsController host = this.host;
               Context context = (Context) host.extra;
               // host.extra must be a Context here, and the load branch also casts it to
               // AppCompatActivity.
               String text = this.type.toString(context);
               ((NewDocumentActivity) host.holder).getFragmentOne().binding.documentTypeText.setText(text);
               return;
            }
         default:
            {
               WmsController host = this.host;
               DocumentType type = this.type;
               Call<ApiResponse<List<ReturnItem>>> returnItemsCall = App.getApiService().getMovementTypes(new DocumentTypeHolder(type));
               ActionResult returnItemsResult;
               // The labeled block gives returnItemsResult one value on every path: the IO error
               // message, the HTTP error body, or the parsed ApiResponse.
               returnItemsRequest: {
                  Response response;
                  try {
                     response = returnItemsCall.execute();
                  } catch (IOException e) {
                     e.printStackTrace();
                     returnItemsResult = ActionResult.ofMessage(e.getMessage());
                     break returnItemsRequest;
                  }
                  // Success is judged by HTTP status alone; a non-2xx response turns the error
                  // body text into the message.
                  if (response.raw().isSuccessful()) {
                     returnItemsResult = ApiResponse.responseResult((ApiResponse) response.body());
                  } else {
                     returnItemsResult = ActionResult.ofMessage(errorText(response));
                  }
               }
               Context context = (Context) host.extra;
               // An empty value means failure. Returning here leaves documentType unchanged, so
               // picking the same type again triggers another load.
               if (!returnItemsResult.value.isPresent()) {
                  AppUtils.handleResultOnUi(returnItemsResult, context);
                  return;
               }
               boolean isReceipt = type == DocumentType.RECEIPT;
               boolean isShipment = type == DocumentType.SHIPMENT;
               // Priority names are only needed for receipts and shipments
               ActionResult priorityNamesResult;
               // For other types the request is skipped and priorityNamesResult stays null; it is
               // read later only under the same condition.
               if (!isReceipt && !isShipment) {
                  priorityNamesResult = null;
               } else {
                  Call<ApiResponse<List<PriorityName>>> priorityNamesCall = App.getApiService().getCounterparties(new EmptyPlaceholder());
                  priorityNamesRequest: {
                     Response response;
                     try {
                        response = priorityNamesCall.execute();
                     } catch (IOException e) {
                        e.printStackTrace();
                        priorityNamesResult = ActionResult.ofMessage(e.getMessage());
                        break priorityNamesRequest;
                     }
                     if (response.raw().isSuccessful()) {
                        priorityNamesResult = ApiResponse.responseResult((ApiResponse) response.body());
                     } else {
                        priorityNamesResult = ActionResult.ofMessage(errorText(response));
                     }
                  }
                  if (!priorityNamesResult.value.isPresent()) {
                     AppUtils.handleResultOnUi(priorityNamesResult, context);
                     return;
                  }
               }
               Call<ApiResponse<List<Location>>> locationsCall = App.getApiService().getLocationsIn(new EmptyPlaceholder());
               ActionResult locationsResult;
               locationsRequest: {
                  Response response;
                  try {
                     response = locationsCall.execute();
                  } catch (IOException e) {
                     e.printStackTrace();
                     locationsResult = ActionResult.ofMessage(e.getMessage());
                     break locationsRequest;
                  }
                  if (response.raw().isSuccessful()) {
                     locationsResult = ApiResponse.responseResult((ApiResponse) response.body());
                  } else {
                     locationsResult = ActionResult.ofMessage(errorText(response));
                  }
               }
               if (!locationsResult.value.isPresent()) {
                  AppUtils.handleResultOnUi(locationsResult, context);
                  return;
               }
               DocumentState state = (DocumentState) host.model;
               // The type is stored only after all requests succeed.
               state.documentType = type;
               Activity activity = (AppCompatActivity) context;
               // The label update is posted to the UI thread because this code runs on a worker
               // thread.
               activity.runOnUiThread(new LoadDataTask(host, type, 0));
               state.receiptOptions = (List) returnItemsResult.getValue();
               // Sorts in place by the key FunctionMapper(3) extracts, so the returned list must
               // be mutable.
               Collections.sort(state.receiptOptions, Comparator.comparing(new FunctionMapper(3)));
               // A receipt no longer offered is dropped together with the return. A kept receipt
               // keeps the return only if it is a return item. A null selection is not contained
               // unless the list holds null, so it also clears selectedReturn.
               if (!state.receiptOptions.contains(state.selectedReceipt)) {
                  state.selectedReceipt = null;
                  state.selectedReturn = null;
               } else {
                  ReturnItem selectedReceipt = state.selectedReceipt;
                  if (selectedReceipt == null || !selectedReceipt.isReturn) {
                     state.selectedReturn = null;
                  }
               }
               if (!isReceipt && !isShipment) {
                  state.shipmentOptions = null;
                  state.selectedShipment = null;
               } else {
                  state.shipmentOptions = (List) priorityNamesResult.getValue();
                  // Sorted by the FunctionMapper(2) key; a shipment missing from the new list is
                  // cleared.
                  Collections.sort(state.shipmentOptions, Comparator.comparing(new FunctionMapper(2)));
                  if (!state.shipmentOptions.contains(state.selectedShipment)) {
                     state.selectedShipment = null;
                  }
               }
               if (isReceipt) {
                  state.detailList = (List) locationsResult.getValue();
                  Collections.sort(state.detailList, Comparator.comparing(new FunctionMapper(4)));
                  // selectedOther survives only if some location satisfies FilterPredicate(3,
                  // host).
                  if (state.selectedOther != null && state.detailList.stream().noneMatch(new FilterPredicate(3, host))) {
                     state.selectedOther = null;
                  }
               } else {
                  // Only receipts carry a location list and a selection from it.
                  state.detailList = null;
                  state.selectedOther = null;
               }
               // Views refresh on the UI thread only after all state is written.
               activity.runOnUiThread(new RefreshRunnable(host, 0));
               return;
            }
      }
   }

   /**
    * Returns the error body's text, or an empty string when there is no body or reading it fails.
    */
   private static String errorText(Response response) {
      ResponseBody body = response.errorBody();
      if (body == null) {
         return "";
      }
      try {
         return body.string();
      } catch (IOException e) {
         e.printStackTrace();
         return "";
      }
   }
}
