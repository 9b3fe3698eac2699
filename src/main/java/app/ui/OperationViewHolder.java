/*
 * Holds one operation card's views and wires them when it is created. The title text submits
 * through a throttled type-0 click. The bottom card gets a key listener, a type-1 click that
 * selects, and a focus listener that clicks on focus.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.databinding.CardHolder;
import app.gs1.ThrottledClickListener;
import app.ui.listeners.KeyPressListener;


public final class OperationViewHolder extends RecyclerView.ViewHolder {
    public final OperationAdapter adapter;
    public final CardHolder binding;

    public OperationViewHolder(OperationAdapter operationAdapter, CardHolder cardHolder) {
        super(cardHolder.topCard);
        this.adapter = operationAdapter;
        this.binding = cardHolder;
        cardHolder.titleText.setOnClickListener(new ThrottledClickListener(new ItemClickListener(this, 0)));
        cardHolder.bottomCard.setOnKeyListener(new KeyPressListener(2, this));
        cardHolder.bottomCard.setOnClickListener(new ItemClickListener(this, 1));
        // Because focus triggers performClick, moving focus onto a card, for example with the
        // keys, selects it just as a tap would.
        cardHolder.bottomCard.setOnFocusChangeListener(new FocusClickListener());
    }
}
