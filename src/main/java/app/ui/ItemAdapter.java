/*
 * Binds a list to cards in one of two forms chosen by the type code given at construction. Code 0
 * shows TaskResult2 entries as task cards with counterpart, order number and container texts, and
 * routes a card click through a throttled dispatcher. Any other code shows strings as phone
 * numbers formatted for the SIM's country. Both onCreateViewHolder and onBindViewHolder switch on
 * the same code, so items must hold the type that code expects or the casts fail. Each inflated
 * view is checked for its required children, and a missing one stops creation with an exception
 * naming it.
 */
package app.ui;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import app.databinding.CardHolder;
import app.gs1.ThrottledClickListener;
import app.navigation.AppUtils;
import app.net.ClickDispatcher;
import app.tasks2.ViewBinder;
import app.util.StringUtils;

import com.norlanix.ItemViewHolder;
import com.norlanix.TaskResult2;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends RecyclerView.Adapter {

    public final List items;
    public final Object listener;
    public final int type;

    public ItemAdapter(List items, Object listener, int i) {

        this.type = i;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        switch(this.type) {

            case 0 -> {

                View view = StringUtils.inflate(parent, 2131492962, parent, false);
                MaterialCardView card = (MaterialCardView) view;

                // Look up each required view; the id of the first missing one is reported
                int id = 2131296568;
                TextView titleText = (TextView) AppUtils.findChildViewById(view, id);

                if(titleText != null) {

                    id = 2131296578;
                    TextView valueText = (TextView) AppUtils.findChildViewById(view, id);

                    if(valueText != null) {

                        id = 2131296718;

                        if((Guideline) AppUtils.findChildViewById(view, id) != null) {

                            id = 2131297087;
                            TextView noteText = (TextView) AppUtils.findChildViewById(view, id);

                            if(noteText != null) {

                                id = 2131297205;

                                if((Guideline) AppUtils.findChildViewById(view, id) != null) {

                                    // The inflated card fills both card arguments of CardHolder.
                                    var binding = new CardHolder(card, card, titleText, valueText, noteText);

                                    return new ItemHolder(this, binding);
                                }
                            }
                        }
                    }
                }

                String resourceName = view.getResources().getResourceName(id);

                // This throw is reached when any check in the chain above fails.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default -> {

                View view = StringUtils.inflate(parent, 2131492963, parent, false);
                MaterialCardView card = (MaterialCardView) view;

                int id = 2131296862;
                ImageButton button = (ImageButton) AppUtils.findChildViewById(view, id);

                if(button != null) {

                    id = 2131297500;
                    TextView numberText = (TextView) AppUtils.findChildViewById(view, id);

                    if(numberText != null) {

                        var binding = new ViewBinder(card, button, numberText, 4);

                        return new ItemViewHolder(this, binding);
                    }
                }

                // id still holds the lookup that failed, so the resource name reported is that of
                // the missing child.
                String resourceName = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int i) {

        switch(type) {

            case 0 -> {

                var viewHolder = (ItemHolder) rvHolder;
                var entry = (TaskResult2) items.get(i);
                CardHolder binding = viewHolder.binding;

                binding.valueText.setText(entry.counterpart);
                binding.noteText.setText(entry.orderNumber);
                binding.titleText.setText(entry.container);

                // Each bind sets a fresh listener, so a recycled holder never keeps the previous
                // entry's handler. The dispatcher receives the holder, not the entry.
                var listener = new ClickDispatcher(10, viewHolder);
                binding.bottomCard.setOnClickListener(new ThrottledClickListener(listener));
            }
            default -> {

                var viewHolder = (ItemViewHolder) rvHolder;
                var data = (String) items.get(i);
                ViewBinder binding = viewHolder.binding;
                Context context = ((MaterialCardView) binding.third).getContext();
                TextView textView = (TextView) binding.first;
                // getSimCountryIso returns an empty string when no country is known, and whatever
                // comes back is uppercased before formatting.
                String countryIso = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getSimCountryIso().toUpperCase();

                // formatNumber returns null when it cannot format the input. The check below then
                // shows the stored string unchanged.
                String formatted = PhoneNumberUtils.formatNumber(data, countryIso);

                textView.setText(!TextUtils.isEmpty(formatted)?
                        formatted : data);
            }
        }
    }

    @Override
    public int getItemCount() {

        // Both forms report every item in the list.
        return switch (type) {
            case 0 -> items.size();
            default -> items.size();
        };
    }
}
