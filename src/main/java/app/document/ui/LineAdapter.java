/*
 * Adapter for product batch lines. It holds its own copy of `ProductBatch` rows and inflates
 * `cargo_item` into `LineViewHolder`. Binding fills the quantity, a coefficient-scaled quantity,
 * description, series, formatted shelf life and dynamic property cells, then highlights the
 * selected row. `columns` is computed by `LineViewHolder`'s constructor from all rows, so holders
 * must exist before binding reads it. `LongClickHandler` code 0 updates `selectedPosition`.
 */
package app.document.ui;

import app.ui.unit.PresenterAction;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norlanix.ProductBatch;
import com.norlanix.PropertyValue;
import com.norlanix.R;
import com.google.android.material.card.MaterialCardView;


import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CargoItemBinding;
import app.gs1.DateUtils;
import app.navigation.AppUtils;
import app.util.StringUtils;

public final class LineAdapter extends RecyclerView.Adapter {
    public final PresenterAction primaryCallback;
    public final PresenterAction secondaryCallback;
    /**
     * A copy of the caller's list, so removing from the source list needs a new adapter or
     * rebinding to show.
     */
    public final ArrayList rows;
    /**
     * -1 means none selected; the matching row is painted gray.
     */
    public int selectedPosition = -1;

    /**
     * Recomputed from all rows by every `LineViewHolder` constructor; `onBindViewHolder` iterates
     * it without a null check.
     */
    public List columns;

    public LineAdapter(List list, PresenterAction primary, PresenterAction secondary) {
        this.rows = new ArrayList(list);
        this.primaryCallback = primary;
        this.secondaryCallback = secondary;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = StringUtils.inflate(viewGroup, R.layout.cargo_item, viewGroup, false);
        // `i2` holds the id under test so the exception names the first view that is missing.
        int i2 = R.id.batch;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.batch);
        if (constraintLayout != null) {
            i2 = R.id.guideline;
            Guideline guideline = (Guideline) AppUtils.findChildViewById(view, R.id.guideline);
            if (guideline != null) {
                i2 = R.id.guideline6;
                Guideline guideline2 = (Guideline) AppUtils.findChildViewById(view, R.id.guideline6);
                if (guideline2 != null) {
                    i2 = R.id.item_count;
                    TextView textView = (TextView) AppUtils.findChildViewById(view, R.id.item_count);
                    if (textView != null) {
                        i2 = R.id.item_count2;
                        TextView textView2 = (TextView) AppUtils.findChildViewById(view, R.id.item_count2);
                        if (textView2 != null) {
                            i2 = R.id.ItemName;
                            TextView textView3 = (TextView) AppUtils.findChildViewById(view, R.id.ItemName);
                            if (textView3 != null) {
                                i2 = R.id.series_name;
                                TextView textView4 = (TextView) AppUtils.findChildViewById(view, R.id.series_name);
                                if (textView4 != null) {
                                    i2 = R.id.shelf_life_name;
                                    TextView textView5 = (TextView) AppUtils.findChildViewById(view, R.id.shelf_life_name);
                                    if (textView5 != null) {
                                        MaterialCardView materialCardView = (MaterialCardView) view;
                                        return new LineViewHolder(this, new CargoItemBinding(materialCardView, constraintLayout, guideline, guideline2, textView, textView2, textView3, textView4, textView5));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CharSequence charSequence;
        LineViewHolder holder = (LineViewHolder) viewHolder;

        ProductBatch productBatch = (ProductBatch) this.rows.get(i);
        // Qty 0 shows the plan, a plan of 0 or a qty equal to the plan shows qty, and otherwise
        // "qty/plan". For example, qty 4 with plan 10 gives "4/10".
        if (productBatch.qty == 0.0d) {
            charSequence = a_2.p(productBatch.planQty, "#.######");
        } else {
            double d = productBatch.planQty;
            if (d == 0.0d || productBatch.qty == d) {
                charSequence = a_2.p(productBatch.qty, "#.######");
            } else {
                charSequence = a_2.p(productBatch.qty, "#.######") + "/" + a_2.p(productBatch.planQty, "#.######");
            }
        }
        ((TextView) holder.binding.countView).setText(charSequence);
        double d2 = productBatch.measureCoef;
        // A coefficient of 1 or 0 hides the second count, keeping its space (INVISIBLE). Otherwise
        // it shows qty × coefficient: qty 3 with coefficient 0.5 gives "1.5". This uses qty even
        // when the first count shows the plan.
        if (d2 == 1.0d || d2 == 0.0d) {
            ((TextView) holder.binding.coefCountView).setText("");
            ((TextView) holder.binding.coefCountView).setVisibility(4);
        } else {
            ((TextView) holder.binding.coefCountView).setVisibility(0);
            TextView textView = (TextView) holder.binding.coefCountView;
            textView.setText(a_2.p(productBatch.qty * productBatch.measureCoef, "#.######"));
        }
        TextView textView2 = holder.binding.nameView;
        CharSequence description = productBatch.product.getDesc();
        textView2.setText(description);
        ((TextView) holder.binding.seriesView).setText(productBatch.series);
        ((TextView) holder.binding.shelfLifeView).setText(DateUtils.format(productBatch.shelfLife, "dd.MM.yyyy"));
        // Every column goes through `TextViewUpdater` mode 0 first; only then does the row's own
        // property list go through mode 1.
        holder.adapter.columns.iterator().forEachRemaining(new TextViewUpdater(holder, 0));

        List<PropertyValue> list = productBatch.batchProperties;
        // Rows without batch properties skip the second pass.
        if (list != null) {
            list.iterator().forEachRemaining(new TextViewUpdater(holder, 1));
        }
        View view = holder.itemView;
        // Set on every bind because recycled views would otherwise keep another row's colour.
        view.setBackgroundColor(view.getContext().getResources().getColor(this.selectedPosition == i ? R.color.gray : R.color.white));
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they change when rows shift.
        return (long) i;
    }
}
