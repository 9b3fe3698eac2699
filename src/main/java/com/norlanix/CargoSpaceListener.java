package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.gs1.ObjectConsumer;

import java.util.List;

/**
 * Класс CargoSpaceListener реализует интерфейсы ObjectConsumer, Toolbar.OnMenuItemClickListener и ListProvider для экрана CreateCargoSpace.
 *
 * Основные методы:
 *  - accept(Object data): сохраняет выбранный принтер и применяет выбор.
 *  - onMenuItemClick(MenuItem item): обрабатывает нажатие на пункт меню.
 *  - getItems(): возвращает список работ экрана.
 */
public final class CargoSpaceListener implements ObjectConsumer, Toolbar.OnMenuItemClickListener, ListProvider {
   public final CreateCargoSpace cargoSpace;

   public CargoSpaceListener(CreateCargoSpace cargoSpace) {
      this.cargoSpace = cargoSpace;
   }

   /**
    * Returns the screen's settingsWorks list itself, not a copy.
    */
   @Override
   public List getItems() {
      return this.cargoSpace.settingsWorks;
   }

   /**
    * The printer name is stored before selectPrinter runs, so it is already set there.
    */
   @Override
   public void accept2(Object obj) {
      CreateCargoSpace cargoSpace = this.cargoSpace;
      cargoSpace.selectedPrinter = (String) obj;
      cargoSpace.selectPrinter();
   }

   /**
    * Only the close item is handled and reported as consumed; every other item returns false.
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      boolean isCloseItem = item.getItemId() == R.id.itemClose;
      if (isCloseItem) {
         ((DrawerLayout) this.cargoSpace.views.settingsArray).openDrawer(GravityCompat.END);
      }
      return isCloseItem;
   }
}
