/*
 * Builds one text cell for a property column of a cargo row. It creates a single-line `TextView`,
 * adds it to the row's batch layout and uses a `ConstraintSet` to place it below the view `topId`.
 * The new view is recorded in the holder's `propertyViews` under that column's property.
 * `LineViewHolder` runs it for indices 0 to size-1 and supplies size+1 guidelines.
 */
package app.document.ui;

import com.norlanix.BaseUnit;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norlanix.PropertyValue;
import com.norlanix.R;

import app.databinding.CargoItemBinding;

import java.util.List;
import java.util.function.IntConsumer;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Adds a single-line text cell for property column {@code i}, placed between guidelines {@code i} and {@code i + 1}.
 */
public final class CellViewBuilder implements IntConsumer {
    public final Context context;
    public final CargoItemBinding binding;
    /**
     * Must hold at least i+2 guidelines for index i, since the cell spans guideline i to guideline
     * i+1.
     */
    public final List guidelines;
    public final LineViewHolder holder;
    /**
     * Id of the view each new cell is placed beneath.
     */
    public final int topId;

    public CellViewBuilder(LineViewHolder lineViewHolder1, Context context1, CargoItemBinding cargoItemBinding1, int i, List list) {
        this.holder = lineViewHolder1;
        this.context = context1;
        this.binding = cargoItemBinding1;
        this.topId = i;
        this.guidelines = list;
    }

    @Override
    public final void accept(int i) {
        TextView textView = new TextView(this.context);
        textView.setId(View.generateViewId());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setSingleLine();
        // A width of 0 (match constraints) lets the two guidelines set the width; -2 is
        // wrap_content for the height.
        textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
        // 8388627 is Gravity.START combined with Gravity.CENTER_VERTICAL.
        textView.setGravity(8388627);
        textView.setTextColor(this.context.getResources().getColor(R.color.brown));
        ((ConstraintLayout) this.binding.batchLayout).addView(textView);
        ConstraintSet set = new ConstraintSet();
        set.clone((ConstraintLayout) this.binding.batchLayout);
        // The side constants are TOP=3, BOTTOM=4, START=6 and END=7. The cell's top attaches to
        // the bottom of `topId`, its start to the end of guideline i, and its end to the start of
        // guideline i+1.
        set.connect(textView.getId(), 3, this.topId, 4);
        set.connect(textView.getId(), 6, ((Guideline) this.guidelines.get(i)).getId(), 7);
        set.connect(textView.getId(), 7, ((Guideline) this.guidelines.get(i + 1)).getId(), 6);
        set.applyTo((ConstraintLayout) this.binding.batchLayout);
        ((ConstraintLayout) this.binding.batchLayout).setConstraintSet(null);
        ((ConstraintLayout) this.binding.batchLayout).requestLayout();
        // The column's property becomes the map key; `ArrayMap.put` replaces any earlier view
        // stored under an equal key.
        BaseUnit trim = ((PropertyValue) this.holder.adapter.columns.get(i)).property;
        this.holder.propertyViews.put(trim, textView);
    }
}
