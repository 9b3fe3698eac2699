/*
 * Feeds a RecyclerView with one header row followed by one row per StatWork. Each holder is built
 * from a single card layout whose child views are all checked up front. Binding either styles the
 * header or fills a row's four texts from the item at position minus one. View type 0 marks the
 * header and view type 1 the items, which keeps their holders apart.
 */
package app.stat.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.navigation.AppUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.norlanix.StatisticsHolder;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

import android.support.v4.media.session.a_2;

import app.databinding.CardItemHolder;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class StatAdapter extends Adapter {
    public final ArrayList<StatisticsHolder.StatWork> items;

    public StatAdapter(List<StatisticsHolder.StatWork> list) {
        // Copies the given list, so later changes to the caller's list do not change the rows
        // shown.
        items = new ArrayList<>(list);
    }
    @Override
    public int getItemCount() {
        // The extra row is the header at position 0, so an empty list still shows the header
        // alone.
        return items.size() + 1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = StringUtils.inflate(parent, 2131492977, parent, false);
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException
        // before any lookup runs.
        MaterialCardView card = (MaterialCardView) view;
        // Look up every required child view; on failure report the first missing ID
        int missingId = 2131296718;
        if ((Guideline) AppUtils.findChildViewById(view, 2131296718) != null) {
            missingId = 2131297020;
            if ((Guideline) AppUtils.findChildViewById(view, 2131297020) != null) {
                missingId = 2131297252;
                if ((Guideline) AppUtils.findChildViewById(view, 2131297252) != null) {
                    missingId = 2131297424;
                    TextView labelView = (TextView) AppUtils.findChildViewById(view, 2131297424);
                    if (labelView != null) {
                        missingId = 2131297429;
                        TextView valueView = (TextView) AppUtils.findChildViewById(view, 2131297429);
                        if (valueView != null) {
                            missingId = 2131297436;
                            TextView extraView = (TextView) AppUtils.findChildViewById(view, 2131297436);
                            if (extraView != null) {
                                missingId = 2131297437;
                                TextView noteView = (TextView) AppUtils.findChildViewById(view, 2131297437);
                                if (noteView != null) {
                                    // Reached only when all three guidelines and all four text
                                    // views exist; the guidelines are checked but not kept.
                                    CardItemHolder itemLayout = new CardItemHolder(card, labelView, valueView, extraView, noteView);
                                    StatViewHolder holder = new StatViewHolder(card);
                                    holder.binding = itemLayout;
                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatViewHolder viewHolder = (StatViewHolder) holder;
        // The header keeps the texts from the inflated layout; it only gets all-caps on and its
        // foreground and clicking turned off.
        if (position == 0) {
            CardItemHolder headerBinding = viewHolder.binding;
            headerBinding.extraText.setAllCaps(true);
            headerBinding.noteText.setAllCaps(true);
            headerBinding.valueText.setAllCaps(true);
            headerBinding.labelText.setAllCaps(true);
            headerBinding.card.setForeground(null);
            headerBinding.card.setClickable(false);
        } else {
            // Rows are shifted by one for the header; for example, position 1 shows items[0] and
            // position 5 shows items[4].
            StatisticsHolder.StatWork dimensions = (StatisticsHolder.StatWork) items.get(position - 1);
            CardItemHolder itemBinding = viewHolder.binding;
            itemBinding.extraText.setText(dimensions.workType);
            itemBinding.noteText.setText(dimensions.workUnit);
            String valueText = a_2.p(dimensions.qty, "#.######");
            itemBinding.valueText.setText(valueText);
            String labelText = a_2.p(dimensions.grade, "#.######");
            itemBinding.labelText.setText(labelText);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header keeps its own holders, so it never shows a recycled item's texts.
        return position == 0 ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, so an item shown at another position gets a different id.
        return position;
    }

}
