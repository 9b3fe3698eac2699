/*
 * Sets the chart toolbar text to the qty of the first pie statistic whose operation equals "qty"
 * in any letter case, or to 0 when none matches; for example, an empty statPieChart shows "0".
 */
package app.stat.ui;

import android.widget.TextView;

import com.norlanix.OperationStatistics;
import com.norlanix.userStat.UserStatActivity;

public final class PieTotalUpdater {
    public final UserStatActivity activity;
    public final StatState state;

    public PieTotalUpdater(UserStatActivity activity, final StatStateHolder stateHolder) {
        this.activity = activity;
        // Keeps the holder's current state object, so a later reassignment of stateHolder.state is
        // not seen here.
        state = stateHolder.state;
    }

    public void showPieTotal() {
        var total = state.stat.statPieChart.stream()
                .filter(this::isQtyMode)
                .map(x->x.qty)
                .findFirst().orElse(0);
        ((TextView) activity.chartBinding.binding.toolbarView).setText(String.valueOf(total));
    }
    private boolean isQtyMode(OperationStatistics.PieStatistic pie) {
        return  "qty".equalsIgnoreCase(pie.operation);
    }

}
