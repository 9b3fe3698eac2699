/*
 * Drives a portion-task change screen against the server: loadOperations fetches the document's
 * operations into taskResponse, setPortionTask and onSerialNumbersResult post a PortionTaskChange
 * through SetPortionTaskSynetorChange, and openSerialNumbers launches ControlSerialNumbers, whose
 * result onSerialNumbersResult consumes. All state lives in the public fields, which the caller
 * must fill before calling any method that reads them. docData supplies the document uid used
 * wherever a change has an empty uidDoc. requestUpdate and requestCheck instead enqueue calls on
 * the API service and hand their results to CardBinding callbacks rather than returning them.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.norlanix.CardBinding;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.net.ErrorHandler;
import app.net.ListenerDispatcher;

import com.norlanix.ApiClient;
import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.ChangeBundle;
import com.norlanix.ControlSerialNumbers;
import com.norlanix.DocumentItem;
import com.norlanix.OperationSettings;
import com.norlanix.PhoneDeviceData;
import com.norlanix.PortionTask;
import com.norlanix.PortionTaskChange;
import com.norlanix.QualityHolder;
import com.norlanix.TaskDocument;
import com.norlanix.ValueResponse;
import com.norlanix.WareInfo;
import com.norlanix.WmsDatabaseHelper;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import java.util.ArrayList;

/**
 * State is held in Object fields and cast at each use. activity must be a
 * TasksListSynetorChangeActivity, and each field must hold the type its cast expects, or a
 * ClassCastException is thrown.
 */
public final class TaskChangeController {
   public KeyEvent.Callback activity;
   public Object presenter;
   /**
    * Set by loadOperations from the server's response value; getPortionTaskUid reads it as a
    * ChangeBundle.
    */
   public Object taskResponse;
   public Object docData;
   /**
    * The PortionTaskChange that onSerialNumbersResult fills with serial numbers and posts; its
    * settings array must hold at least one entry, since settings[0] is read.
    */
   public Object taskData;
   public Object docUid;
   public Object settingsArray;
   public Object serialNumbers;
   public Object scannedSerialNumbers;
   public Object barCodeSerialNumbers;
   public Object barCodeSerialNumber;
   /**
    * Read as the WmsDatabaseHelper that onSerialNumbersResult loads serial numbers from after the
    * serial-number screen returns.
    */
   public Object requestData;
   public Object wareData;

   /**
    * Fills an empty uidDoc from docData's doc_uid, changing the caller's object, then posts it.
    * Returns the server's value when both the response and its value are non-null; otherwise it
    * returns the same change object it was given.
    */
   public final PortionTaskChange setPortionTask(PortionTaskChange change) {
      if (change.uidDoc.isEmpty()) {
         change.uidDoc = ((DocumentItem)this.docData).doc_uid;
      }

      TasksListSynetorChangeActivity taskActivity = (TasksListSynetorChangeActivity)this.activity;
      AppState.getInstance();
      new QualityHolder();
      QualityHolder result = (QualityHolder)ApiClient.callServer("SetPortionTaskSynetorChange", change, QualityHolder.class, true, taskActivity);
      return result != null && result.value != null ? result.getValue() : change;
   }

   /**
    * Returns the uidPortionTask of the first change in taskResponse, or an empty string when the
    * array is empty; with two changes, the first one's uid is returned. loadOperations must have
    * set taskResponse first.
    */
   public final String getPortionTaskUid() {
      ChangeBundle bundle = (ChangeBundle)this.taskResponse;
      PortionTaskChange[] changes = bundle.portionTaskChange;
      String uid;
      if (changes.length > 0) {
         uid = changes[0].uidPortionTask;
      } else {
         uid = "";
      }

      return uid;
   }

   /**
    * Looks the barcode up through ServerApi.getWareByBarcode with the activity and returns its
    * ActionResult unchanged.
    */
   public final ActionResult createDialog(String barcode) {
      TasksListSynetorChangeActivity taskActivity = (TasksListSynetorChangeActivity)this.activity;
      return ServerApi.getWareByBarcode(barcode, taskActivity);
   }

   /**
    * Wraps the phone data with AppState's build info and enqueues makeCall; the response goes to a
    * CardBinding built with a ListenerDispatcher and an ErrorHandler that refers back to this
    * controller.
    */
   public final void requestUpdate(String phoneData) {
      ListenerDispatcher dispatcher = new ListenerDispatcher(5);
      ErrorHandler errorHandler = new ErrorHandler(9, this);
      PhoneDeviceData deviceData = new PhoneDeviceData(phoneData, AppState.getInstance().buildInfo());
      App.getApiService().makeCall(deviceData).enqueue(new CardBinding(dispatcher, 9, errorHandler));
   }

   /**
    * On RESULT_OK (-1) with data, the numbers read under serialNumberData become both
    * serialNumbers and taskData's serialNumberData. It then posts taskData, reloads operations,
    * pops the back stack and shows the changes page, unless settings[0] forbids it as checked
    * below.
    */
   public final void onSerialNumbersResult(int resultCode, Intent data) {
      if (resultCode == -1 && data != null) {
         ArrayList loadedNumbers = new ArrayList();
         this.serialNumbers = loadedNumbers;
         WmsDatabaseHelper.loadSerialNumbers((WmsDatabaseHelper)this.requestData, loadedNumbers, "serialNumberData");
         loadedNumbers = new ArrayList();
         WmsDatabaseHelper.loadSerialNumbers((WmsDatabaseHelper)this.requestData, loadedNumbers, "serialNumberDataToUpdate");
         PortionTaskChange updatedChange = (PortionTaskChange)this.taskData;
         ArrayList savedNumbers = (ArrayList)this.serialNumbers;
         updatedChange.serialNumberData = savedNumbers;
      }

      PortionTaskChange change = (PortionTaskChange)this.taskData;
      // Stops whenever scanContainer is set, and also stops when commitButton and scanGoods are
      // both set. For example, commitButton true with scanGoods and scanContainer false passes;
      // setting scanGoods to true returns here without posting. With neither commitButton nor
      // scanContainer set, it always proceeds.
      if (change.settings[0].synetorCommitButton || change.settings[0].synetorScanContainer) {
         OperationSettings settings = change.settings[0];
         if (settings.synetorScanGoods || settings.synetorScanContainer || !settings.synetorCommitButton) {
            return;
         }
      }

      ((PortionTaskChange)this.taskData).approvedStatus = "";
      // Same fallback as setPortionTask: an empty uidDoc takes docData's doc_uid before the post.
      if (((PortionTaskChange)this.taskData).uidDoc.isEmpty()) {
         change = (PortionTaskChange)this.taskData;
         change.uidDoc = ((DocumentItem)this.docData).doc_uid;
      }

      TasksListSynetorChangeActivity taskActivity = (TasksListSynetorChangeActivity)this.activity;
      AppState.getInstance();
      PortionTaskChange currentChange = (PortionTaskChange)this.taskData;
      new QualityHolder();
      // The response is only unwrapped through getValue; the reload and navigation below run
      // whether or not the server returned a value.
      QualityHolder result = (QualityHolder)ApiClient.callServer("SetPortionTaskSynetorChange", currentChange, QualityHolder.class, true, taskActivity);
      if (result != null && result.value != null) {
         result.getValue();
      }

      // Reloads taskResponse through the controller held by the activity, not through this
      // instance.
      taskActivity.controller.loadOperations();

      // Pop every entry from the back stack
      for(int index = 0; index < TasksListSynetorChangeActivity.fragmentManager.getBackStackEntryCount(); ++index) {
         TasksListSynetorChangeActivity.fragmentManager.popBackStack();
      }

      taskActivity.showChangesPage();
   }

   /**
    * Starts ControlSerialNumbers for result with request code 101 and sends as extras the ware,
    * the first settings entry, the scanned serials, recordCount and the barcode serial values.
    * inventoryMode is always false and operationCode is fixed. wareData, a non-empty
    * settingsArray, scannedSerialNumbers and a string list in barCodeSerialNumbers must be set
    * beforehand.
    */
   public final void openSerialNumbers(Context context, double recordCount) {
      Intent intent = new Intent(context, ControlSerialNumbers.class);
      Bundle bundle = new Bundle();
      String json = androidx.activity.result.c.toJson((WareInfo)this.wareData);
      bundle.putString("ware", json);
      bundle.putBoolean("inventoryMode", false);
      json = androidx.activity.result.c.toJson(((OperationSettings[])this.settingsArray)[0]);
      bundle.putString("currentSettings", json);
      bundle.putDouble("record_count", recordCount);
      bundle.putString("operationCode", "ОтгрузкаОтбор");
      bundle.putString("operationData", androidx.activity.result.c.toJson(""));
      json = androidx.activity.result.c.toJson((ArrayList)this.scannedSerialNumbers);
      bundle.putString("currentScanSerialNumberData", json);
      String serialNumber = (String)this.barCodeSerialNumber;
      bundle.putString("serialNumberFromBarCode", serialNumber);
      ArrayList serialNumberList = (ArrayList)this.barCodeSerialNumbers;
      bundle.putStringArrayList("serialNumberFromBarCodeArray", serialNumberList);
      intent.putExtras(bundle);
      ((TasksListSynetorChangeActivity)this.activity).startActivityForResult(intent, 101);
      // Resets both barcode serial fields after launch, so a later launch does not resend the same
      // values.
      this.barCodeSerialNumber = "";
      this.barCodeSerialNumbers = new ArrayList();
   }

   /**
    * Passes the message together with the activity to showInfoDialog.
    */
   public final void showMessage(String message) {
      TasksListSynetorChangeActivity taskActivity = (TasksListSynetorChangeActivity)this.activity;
      androidx.activity.result.c.showInfoDialog(message, taskActivity);
   }

   /**
    * Wraps taskUid in a PortionTask and enqueues suspendTask, handing the caller's callback and
    * messageSink to CardBinding.
    */
   public final void requestCheck(String taskUid, ResultCallback callback, MessageSink messageSink) {
      PortionTask portionTask = new PortionTask(taskUid);
      App.getApiService().suspendTask(portionTask).enqueue(new CardBinding(callback, 9, messageSink));
   }

   /**
    * Requests GetOperationsSynetorChange for docData's doc_uid and the docUid string.
    */
   public final void loadOperations() {
      AppState.getInstance();
      TaskDocument request = new TaskDocument(((DocumentItem)this.docData).doc_uid, (String)this.docUid);
      TasksListSynetorChangeActivity taskActivity = (TasksListSynetorChangeActivity)this.activity;
      new ValueResponse();
      ValueResponse response = (ValueResponse)ApiClient.callServer("GetOperationsSynetorChange", request, ValueResponse.class, true, taskActivity);
      // taskResponse changes only when a response arrives carrying a value or a non-empty error,
      // and then it takes response.value as is. Otherwise it keeps its previous value.
      if (response != null && (response.value != null || !response.error.isEmpty())) {
         this.taskResponse = response.value;
      }
   }
}
