/*
 * Holds five view references for a card layout: two MaterialCardView cards and three TextViews.
 * The constructor only copies its arguments into final fields, so the three adjacent TextView
 * arguments must come in the order callers expect.
 */
package app.databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardHolder {
   public final MaterialCardView bottomCard;
   public final TextView noteText;
   public final MaterialCardView topCard;
   public final TextView titleText;
   public final TextView valueText;

   public CardHolder(MaterialCardView topCard, MaterialCardView bottomCard, TextView titleText, TextView valueText, TextView noteText) {
      this.topCard = topCard;
      this.bottomCard = bottomCard;
      this.titleText = titleText;
      this.valueText = valueText;
      this.noteText = noteText;
   }
}
