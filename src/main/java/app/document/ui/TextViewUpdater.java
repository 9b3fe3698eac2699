/*
 * Writes one PropertyValue into the row TextView that the holder's propertyViews map holds for its
 * property. Kind 0 clears the text and any other kind shows the value's string. A property with no
 * view is skipped, so the updater can run over a whole property list.
 */
package app.document.ui;

import android.widget.TextView;

import com.norlanix.BaseUnit;
import com.norlanix.PropertyValue;


import java.util.function.Consumer;

public final class TextViewUpdater implements Consumer {
   public final int kind;
   public final LineViewHolder binding;

   public TextViewUpdater(LineViewHolder binding, int kind) {
      this.kind = kind;
      this.binding = binding;
   }

   @Override
   public final void accept(Object item) {
      PropertyValue value = (PropertyValue) item;
      switch (this.kind) {
         case 0:
            {
               TextView view = (TextView) this.binding.propertyViews.get(value.property);
               if (view != null) {
                  view.setText("");
               }
               return;
            }
         default:
            {
               BaseUnit property = value.property;
               TextView view = (TextView) this.binding.propertyViews.get(property);
               if (view != null) {
                  view.setText(value.toString());
               }
               return;
            }
      }
   }

   /**
    * Delegates to the default andThen, so this updater runs before the given consumer.
    */
   public final Consumer andThen(Consumer consumer) {
      return Consumer.super.andThen(consumer);
   }
}
