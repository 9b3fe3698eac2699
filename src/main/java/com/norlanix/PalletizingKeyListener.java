package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

/**
 Класс PalletizingKeyListener реализует интерфейс View.OnKeyListener и служит для обработки событий нажатий клавиш.

 Основные методы:
 - onKey(View v, int keyCode, KeyEvent event): обрабатывает событие нажатия клавиши.

 Основные задачи класса:
 - Обработка отпускания клавиши Enter на экране паллетизации.
 */
public final class PalletizingKeyListener implements View.OnKeyListener {
   public final OperationPalletizing palletizing;
   public final int type;

   /**
    * type only selects the branch in onKey; any value other than 0 takes the default branch.
    */
   public PalletizingKeyListener(OperationPalletizing palletizing, int type) {
      this.type = type;
      this.palletizing = palletizing;
   }

   /**
    * Returns true only for the release of Enter, which consumes that event. The key press, other
    * keys and a null event return false, so the view handles them as usual.
    */
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      switch (type) {
         case 0:
            // Обрабатывается только отпускание клавиши Enter
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
               androidx.activity.result.c.focusFirstEmptyOrButton(palletizing.inputFields, palletizing.confirmButton, false);
               return true;
            }
            return false;
         default:
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
               androidx.activity.result.c.focusFirstEmptyOrButton(palletizing.inputFields, palletizing.confirmButton, false);
               return true;
            }
            return false;
      }
   }
}
