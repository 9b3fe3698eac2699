/*
 * Handles the palletizing screen's buttons by type. It covers confirming a container against the
 * selected operation's location, opening dialog 2, and stepping forward or back through operations
 * with wraparound. It also opens the tare screen for the entered container, or toggles the left
 * navigation by default.
 */
package com.norlanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.WareKeyBase;

/**
 Класс PalletizingClickListener реализует интерфейс View.OnClickListener и служит для обработки событий нажатий на кнопки.

 Основные методы:
 - onClick(View v): обрабатывает нажатие на кнопку.

 Основные задачи класса:
 - Обработка событий нажатия на кнопки и выполнение соответствующих действий.
 */
public final class PalletizingClickListener implements View.OnClickListener {
   public final OperationPalletizing palletizing;
   public final int type;

   public PalletizingClickListener(OperationPalletizing palletizing, int type) {
      this.type = type;
      this.palletizing = palletizing;
   }

   @Override
   public final void onClick(View v) {
      OperationPalletizing palletizing = this.palletizing;
      switch (type) {
         case 0:
            androidx.activity.result.c.focusFirstEmptyOrButton(palletizing.inputFields, palletizing.confirmButton, false);
            // The server is called only if the focus call above left the confirm button focused.
            if (palletizing.confirmButton.isFocused()) {
               String barcode = palletizing.containerField.getText().toString().trim();
               // The response is read right after this call returns. A null result counts as
               // failure below.
               PalletizeResponse response = (PalletizeResponse) ApiClient.callServerByInstance("PalletizeByLocation",
                       new PalletizeRequest(palletizing.selectedOperation.location_from, barcode), new PalletizeResponse(), palletizing);
               // Short-circuit order: loadPalletizing runs only when the response has a value and
               // no error. Focus is moved again on failure, or when loadPalletizing returns true.
               if (response == null || response.value == null || !response.error.isEmpty() || palletizing.loadPalletizing()) {
                  androidx.activity.result.c.focusFirstEmptyOrButton(palletizing.inputFields, palletizing.confirmButton, false);
               }
            }
            break;
         case 1: {
            Bundle bundle = new Bundle();
            bundle.putDouble("key", Math.random());
            palletizing.showDialog(2, bundle);
            break;
         }
         case 2: {
            // Следующая операция, по кругу
            int index = ++palletizing.selectedIndex;
            int count = palletizing.palletizingData.OperationData.length;
            if (index >= count) {
               palletizing.selectedIndex = 0;
            }
            // Kept from the shared wrap logic. Once the index has been incremented it is not
            // negative here.
            if (palletizing.selectedIndex < 0) {
               palletizing.selectedIndex = count - 1;
            }
            palletizing.selectOperation(palletizing.selectedIndex);
            break;
         }
         case 3: {
            // Предыдущая операция, по кругу
            int index = --palletizing.selectedIndex;
            int count = palletizing.palletizingData.OperationData.length;
            if (index >= count) {
               palletizing.selectedIndex = 0;
            }
            if (palletizing.selectedIndex < 0) {
               palletizing.selectedIndex = count - 1;
            }
            palletizing.selectOperation(palletizing.selectedIndex);
            break;
         }
         case 4:
            // Without a container barcode the tare screen is not opened; an info dialog is shown
            // instead.
            if (WareKeyBase.isEmpty(palletizing.containerField)) {
               androidx.activity.result.c.showInfoDialog(palletizing.getString(2131886220, new Object[0]), palletizing);
            } else {
               Intent intent = new Intent(palletizing, TareActivity.class);
               intent.putExtra("op", "OperationPalletizing");
               intent.putExtra("DocUID", "");
               // Passes the container text untrimmed, unlike the confirm path, which trims it.
               intent.putExtra("ContainerBarcode", palletizing.containerField.getText().toString());
               intent.putExtra("DocTitle", palletizing.toolbar.getTitle());
               palletizing.startActivity(intent);
            }
            break;
         default:
            palletizing.leftNavigation.toggle();
            break;
      }
   }
}
