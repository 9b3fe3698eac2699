package app.drawer;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.stat.ui.StatChartsFragment;

/**
 * Kind 1: listens for the slice picked on the statistics pie.
 */
public final class PieSelectionListener implements OnChartValueSelectedListener {
    public final int kind;
    public final StatChartsFragment fragment;

    public PieSelectionListener(int kind, StatChartsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** The statistics screen shows nothing more for a picked slice. */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }
}
