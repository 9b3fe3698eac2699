/*
 * Builds the header card of a batch list. The columns come from the batch properties of the first
 * WareBatch in the adapter's items, with one centred single-line TextView per property placed
 * between vertical guidelines. The series and shelf-life views are hidden to match the product's
 * flags, and the property row sits under whichever of them stays visible. The views map links each
 * property key to its TextView, so PropertyTextConsumer can later fill in titles or values by key.
 * With an empty item list the card gets no columns and no view is hidden.
 */
package app.adapters;

import layouts.GroupHeaderBinding;
import app.net.ClickDispatcher;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.BaseUnit;
import com.norlanix.WareInfo;
import com.norlanix.PropertyValue;
import com.norlanix.WareBatch;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public final class BatchPropertiesHolder extends RecyclerView.ViewHolder {

    public final MultiTypeListAdapter config;
    public final GroupHeaderBinding binding;
    /**
     * Keyed by PropertyValue.property; if two properties share a key, put keeps only the later
     * TextView here while both stay in the layout.
     */
    public final ArrayMap<BaseUnit, TextView> views;

    public BatchPropertiesHolder(MultiTypeListAdapter config, GroupHeaderBinding binding) {
        super((MaterialCardView) binding.cardView);
        this.config = config;

        MaterialCardView cardView = (MaterialCardView) binding.cardView;

        this.binding = binding;
        cardView.setOnClickListener(new ClickDispatcher(9, this));
        int i;
        this.views = new ArrayMap<BaseUnit, TextView>();

        // Only the first item's property list decides how many columns there are and in what
        // order.
        if (((ArrayList) config.items).size() > 0) {
            WareBatch batch = (WareBatch) ((ArrayList) config.items).get(0);

            List<PropertyValue> batchProperties = batch.batchProperties;
            int n = batchProperties.size();
            final ArrayList<Guideline> guides1 = new ArrayList<Guideline>();
            ConstraintLayout layout = (ConstraintLayout) binding.layout;

            // n + 1 vertical guidelines split the card into one equal column per property
            for (i = 0; n > 0 && i <= n; ++i) {
                Guideline guide = new Guideline(cardView.getContext());
                guide.setId(View.generateViewId());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
                // Orientation 1 is ConstraintLayout.LayoutParams.VERTICAL, so the percent places
                // the guideline across the card's width.
                params.orientation = 1;
                guide.setLayoutParams(params);
                layout.addView(guide);
                // Example with n = 4: percents 0, 0.25, 0.5, 0.75 and 1.0, so guides i and i + 1
                // bound column i.
                guide.setGuidelinePercent(i * 1.0f / n);
                guides1.add(guide);
            }
            WareInfo product = (WareInfo) config.owner;
            if (product.isSeriable && !product.hasShelfLife) {
                ((TextView) binding.shelfLifeView).setVisibility(8);
                ((Guideline) binding.middleGuideline).setGuidelinePercent(1.0f);
            } else if (!product.isSeriable && product.hasShelfLife) {
                ((TextView) binding.seriesView).setVisibility(8);
                ((Guideline) binding.middleGuideline).setGuidelinePercent(0.0f);
            } else if (!product.isSeriable && !product.hasShelfLife) {
                ((TextView) binding.shelfLifeView).setVisibility(8);
                ((TextView) binding.seriesView).setVisibility(8);
            }
            // Anchor for the top of every property view: the series view if the product is
            // seriable, else the shelf-life view if it has a shelf life, else the card itself.
            i = product.isSeriable
                    ? ((TextView) binding.seriesView).getId()
                    : product.hasShelfLife
                    ? ((TextView) binding.shelfLifeView).getId()
                    : cardView.getId();
            for (int i2 = 0; i2 < n; ++i2) {
                PropertyValue pv = batchProperties.get(i2);
                TextView tv = new TextView(cardView.getContext());
                tv.setId(View.generateViewId());
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxLines(1);
                tv.setSingleLine();
                // Width 0 lets the start and end constraints below stretch the view across its
                // column.
                tv.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
                tv.setGravity(17);
                layout.addView(tv);
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(layout);
                // Sides 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END: the top goes
                // to the anchor's bottom, the start to the column's left guide and the end to its
                // right guide.
                constraints.connect(tv.getId(), 3, i, 4);
                constraints.connect(tv.getId(), 6, guides1.get(i2).getId(), 7);
                constraints.connect(tv.getId(), 7, guides1.get(i2 + 1).getId(), 6);
                constraints.applyTo(layout);
                layout.setConstraintSet(null);
                layout.requestLayout();
                this.views.put(pv.property, tv);
            }
            return;
        }
        return;
    }
}
