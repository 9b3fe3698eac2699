/*
 * Holds one product line card and, at construction, shapes its layout from the adapter's full row
 * list. It hides the series and shelf-life columns that no row uses and recomputes
 * `adapter.columns`. It then builds size+1 guidelines and one text cell per column. Taps go to
 * `ClickDispatcher` code 11 and long presses to `LongClickHandler` code 0.
 */
package app.document.ui;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.priroto.RowFilter;
import app.adapters.FunctionMapper;
import app.databinding.CargoItemBinding;
import app.net.ClickDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LineViewHolder extends RecyclerView.ViewHolder {
    public final LineAdapter adapter;
    public final CargoItemBinding binding;
    /**
     * Maps each column property to its `TextView`; `CellViewBuilder` fills it.
     */
    public final ArrayMap propertyViews = new ArrayMap();

    public LineViewHolder(final LineAdapter adapter1, final CargoItemBinding itemBinding) {
        super((MaterialCardView) itemBinding.root);
        this.adapter = adapter1;
        this.binding = itemBinding;
        ((MaterialCardView) itemBinding.root).setOnClickListener(new ClickDispatcher(11, this));
        ((MaterialCardView) itemBinding.root).setOnLongClickListener(new LongClickHandler(this, 0));
        Context context = ((MaterialCardView) itemBinding.root).getContext();
        // With no rows, nothing is hidden and `columns` is left as it was.
        if (!adapter1.rows.isEmpty()) {
            boolean match = adapter1.rows.stream().anyMatch(new RowFilter(2));
            boolean match2 = adapter1.rows.stream().anyMatch(new RowFilter(3));
            // The percent of the columns guideline is the left edge used for moving the split
            // guideline and for the first property guideline.
            float f2 = ((ConstraintLayout.LayoutParams) ((Guideline) itemBinding.columnsGuideline).getLayoutParams()).guidePercent;
            // Show only the series / shelf-life columns that have data in some row
            if (match && !match2) {
                ((TextView) itemBinding.shelfLifeView).setVisibility(8);
                ((Guideline) itemBinding.splitGuideline).setGuidelinePercent(f2);
            } else if (!match && match2) {
                ((TextView) itemBinding.seriesView).setVisibility(8);
                ((Guideline) itemBinding.splitGuideline).setGuidelinePercent(0.0f);
            } else if (!match) {
                ((TextView) itemBinding.shelfLifeView).setVisibility(8);
                ((TextView) itemBinding.seriesView).setVisibility(8);
            }
            // Keeps rows passing `RowFilter(4)`, flattens and maps their entries, drops duplicates
            // and sorts by the key from `FunctionMapper(7)`, giving one column per distinct value.
            adapter1.columns = (List) adapter1.rows.stream().filter(new RowFilter(4)).flatMap(new FunctionMapper(5)).map(new FunctionMapper(6)).distinct().sorted(Comparator.comparing(new FunctionMapper(7))).collect(Collectors.toList());
            int size = adapter1.columns.size();
            if (size != 0) {
                // `rangeClosed` yields size+1 guidelines; 3 columns give guidelines 0 to 3, and
                // cell i sits between guideline i and guideline i+1.
                final List list = (List) IntStream.rangeClosed(0, size).mapToObj(new GuidelineFactory(context, itemBinding, f2, size)).collect(Collectors.toList());
                // Cells hang below the series view when some row matches `RowFilter(2)`, otherwise
                // below the shelf-life view when some row matches `RowFilter(3)`, and otherwise
                // below the name.
                IntStream.range(0, size).forEach(new CellViewBuilder(this, context, itemBinding, match ? ((TextView) itemBinding.seriesView).getId() : match2 ? ((TextView) itemBinding.shelfLifeView).getId() : itemBinding.nameView.getId(), list));
            }
        }
    }

}
