/*
 * A single Consumer whose behaviour is picked by type, with operation as the screen or object it
 * acts on. The accepted object's type must match: serial-number removal, list item loading,
 * notification display, container weight totals, or packing ratios. Both notification cases show
 * the message, then send a delivery confirmation for its uid.
 */
package com.norlanix;

import android.content.Context;

import retrofit2.Call;
import com.norlanix.CardBinding;
import app.net.ListenerDispatcher;

import com.norlanix.data.ApiResponse;


import java.util.ArrayList;
import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
   public final int type;
   public final Object operation;

   public ConsumerAdapter(int type, Object operation) {
      this.type = type;
      this.operation = operation;
   }

   @Override
   public final void accept(Object object) {
      Object operation = this.operation;
      // The type chosen at construction fixes how both operation and the accepted object are cast.
      // A mismatch throws ClassCastException.
      switch (type) {
         case 0:
            SerialNumberData serialNumberData = (SerialNumberData) object;
            ControlSerialNumbers controlSerialNumbers = (ControlSerialNumbers) operation;
            ArrayList list = controlSerialNumbers.scannedSerialNumbers;
            int index = 0;
            // Removes only the first scanned serial whose barcode matches and whose good uid
            // equals the current ware's uid. The break right after remove matters: continuing the
            // for-each over the changed list would make the iterator throw.
            for (SerialNumberData snd : (ArrayList<SerialNumberData>) list) {
               if (serialNumberData.serialNumberBarcode.equals(snd.serialNumberBarcode)
                       && serialNumberData.BarcodeData.good_uid.equals(controlSerialNumbers.ware.WareUID)) {
                  list.remove(index);
                  break;
               }
               index++;
            }
            // The list view refreshes even when nothing was removed.
            controlSerialNumbers.updateListView();
            break;
         case 1:
            ListLoader.onItemLoaded((ListLoader) operation, (LoadedItem) object);
            break;
         case 2:
            AppNotification notification = (AppNotification) object;
            // A dialog is used only for a foreground notification while the app is in front.
            // Otherwise, or when isBackground is set, a system notification is posted.
            if (!notification.isBackground && App.instance.isAppForeground()) {
               androidx.activity.result.c.showInfoDialog(notification.toString(), App.instance.currentActivity);
            } else {
               NotificationReceiver.showNotification((Context) operation, notification.title, notification.message, notification.sound);
            }
            // Confirmation is sent in both branches, so the server is told of every displayed
            // notification.
            Call<ApiResponse<Boolean>> call = App.getApi().sendNotificationConfirmation(new UidHolder(notification.uid));
            call.enqueue(new CardBinding(new ListenerDispatcher(14), 9, new ListenerDispatcher(15)));
            break;
         case 3:
            CargoItem cardRemains = (CargoItem) object;
            OperationContainerMoving operationContainerMoving = (OperationContainerMoving) operation;
            // Weight must be non-null, since doubleValue is called on it. Tare items add to
            // totalWeight and unitCount; others add to actualWeight and completeCount. A zero
            // weight also bumps partialCount or remainingCount respectively.
            if (cardRemains.IsTare) {
               operationContainerMoving.totalWeight += cardRemains.Weight.doubleValue();
               operationContainerMoving.unitCount++;
               if (cardRemains.Weight.doubleValue() == 0.0d) {
                  operationContainerMoving.partialCount++;
               }
            } else {
               operationContainerMoving.actualWeight += cardRemains.Weight.doubleValue();
               operationContainerMoving.completeCount++;
               if (cardRemains.Weight.doubleValue() == 0.0d) {
                  operationContainerMoving.remainingCount++;
               }
            }
            // expectedWeight sums every item's weight, tare or not. For example, a tare of 2.0 and
            // a ware of 3.0 give 5.0.
            operationContainerMoving.expectedWeight += cardRemains.Weight.doubleValue();
            break;
         case 4:
            ((OperationControl) operation).packing = (PackagingRatios) object;
            break;
         case 5:
            AppNotification movingNotification = (AppNotification) object;
            OperationMoving operationMoving = (OperationMoving) operation;
            if (!movingNotification.isBackground && App.instance.isAppForeground()) {
               // The moving screen itself serves as both dialog host and notification context
               // here.
               androidx.activity.result.c.showInfoDialog(movingNotification.toString(), operationMoving);
            } else {
               NotificationReceiver.showNotification(operationMoving, movingNotification.title, movingNotification.message, movingNotification.sound);
            }
            Call<ApiResponse<Boolean>> movingCall = App.getApi().sendNotificationConfirmation(new UidHolder(movingNotification.uid));
            movingCall.enqueue(new CardBinding(new ListenerDispatcher(18), 9, new ListenerDispatcher(19)));
            break;
         // Every type from 6 up lands here.
         default:
            ((OperationReplacement) operation).ratioProvider = (PackagingRatios) object;
            break;
      }
   }

   @Override
   public final Consumer andThen(Consumer consumer) {
      return Consumer.super.andThen(consumer);
   }
}
