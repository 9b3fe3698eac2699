/*
 * Holds nineteen view references for one screen: two DrawerLayouts, a ViewPager2, two buttons,
 * four image buttons, four edit texts with two TextInputLayouts, and four text views. The
 * constructor copies each argument into the same-named final field. The holder creates no views
 * and looks none up; it only bundles references the caller already has.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

public final class TaskListViews {
   public final Button cancelButton;
   public final Button commitButton;
   public final TextInputEditTextWMS containerInput;
   public final TextView countText;
   public final DrawerLayout drawerLayout;
   public final ImageButton filterButton;
   public final TextInputEditTextWMS locationInput;
   /**
    * Only quantityInput and serialInput have a TextInputLayout here; locationInput and
    * containerInput have none.
    */
   public final TextInputLayout quantityLayout;
   public final TextInputEditTextWMS quantityInput;
   public final ImageButton menuButton;
   public final TextInputEditTextWMS serialInput;
   public final TextInputLayout serialLayout;
   public final ImageButton scanButton;
   public final ImageButton searchButton;
   public final TextView statusText;
   /**
    * A second DrawerLayout, passed ninth, kept apart from drawerLayout, which is passed first.
    */
   public final DrawerLayout sideDrawer;
   public final TextView summaryText;
   public final TextView titleText;
   public final ViewPager2 viewPager;

   /**
    * Arguments come in a different order from the field declarations. Same-typed parameters, such
    * as the four edit texts or the four TextViews, can be swapped without a compile error, so
    * callers must follow this exact order.
    */
   public TaskListViews(DrawerLayout drawerLayout, ViewPager2 viewPager, ImageButton filterButton, Button commitButton, Button cancelButton, ImageButton menuButton, ImageButton scanButton, ImageButton searchButton, DrawerLayout sideDrawer, TextInputEditTextWMS quantityInput, TextInputEditTextWMS locationInput, TextInputEditTextWMS containerInput, TextInputEditTextWMS serialInput, TextInputLayout quantityLayout, TextInputLayout serialLayout, TextView titleText, TextView statusText, TextView countText, TextView summaryText) {
      this.drawerLayout = drawerLayout;
      this.viewPager = viewPager;
      this.filterButton = filterButton;
      this.commitButton = commitButton;
      this.cancelButton = cancelButton;
      this.menuButton = menuButton;
      this.scanButton = scanButton;
      this.searchButton = searchButton;
      this.sideDrawer = sideDrawer;
      this.quantityInput = quantityInput;
      this.locationInput = locationInput;
      this.containerInput = containerInput;
      this.serialInput = serialInput;
      this.quantityLayout = quantityLayout;
      this.serialLayout = serialLayout;
      this.titleText = titleText;
      this.statusText = statusText;
      this.countText = countText;
      this.summaryText = summaryText;
   }
}
