/*
 * Holds one MaterialCardView and four TextViews for a card item; the constructor only copies them
 * into final fields. Its TextView arguments run label, value, extra, note, unlike the field
 * declaration order.
 */
package app.databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardItemHolder {
   public final MaterialCardView card;
   public final TextView extraText;
   public final TextView labelText;
   public final TextView noteText;
   public final TextView valueText;

   public CardItemHolder(MaterialCardView card, TextView labelText, TextView valueText, TextView extraText, TextView noteText) {
      this.card = card;
      this.labelText = labelText;
      this.valueText = valueText;
      this.extraText = extraText;
      this.noteText = noteText;
   }
}
