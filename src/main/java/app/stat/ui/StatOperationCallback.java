/*
 * Handles the response to a chart-period request. onResult hands the call result on, together with
 * the activity, to a fresh callback bound to the same presenter and period. accept then stores the
 * period and statistics in the shared state and chooses which operation to show. It then refreshes
 * the labels and both charts through the activity.
 */
package app.stat.ui;

import app.dialogs.ResultCallback;
import app.gs1.ObjectListener;
import app.gs1.ActionResult;
import app.ui.ResultConsumer;

import android.widget.TextView;

import com.norlanix.userStat.UserStatActivity;
import com.norlanix.OperationStatistics;

public final class StatOperationCallback implements ResultCallback, ObjectListener {
    public final PieTotalUpdater presenter;
    public final OperationStatistics.ChartPeriod period;

    public StatOperationCallback(PieTotalUpdater presenter, OperationStatistics.ChartPeriod period) {
        this.presenter = presenter;
        this.period = period;
    }

    @Override
    public final void onResult(ActionResult result) {
        PieTotalUpdater pieTotalUpdater = presenter;
        pieTotalUpdater.getClass();
        // The period captured when the request was made travels with the new callback, so the
        // response is filed under that period.
        result.handleResultWithFallback(new StatOperationCallback(pieTotalUpdater, this.period), pieTotalUpdater.activity);
    }

    @Override
    public final void accept(Object obj) {
        OperationStatistics operationStatistics = (OperationStatistics) obj;
        PieTotalUpdater pieTotalUpdater = presenter;
        StatState statState = pieTotalUpdater.state;
        // Period and statistics enter the state together, only once a response has arrived.
        statState.period = this.period;
        statState.stat = operationStatistics;
        statState.label = operationStatistics.getBestOperation();
        if (statState.label == null) {
            // With no best operation, the first listed operation, if any, goes to ResultConsumer
            // mode 4 with the presenter; an empty list leaves label null.
            operationStatistics.getOperations().stream().findFirst().ifPresent(new ResultConsumer(4, pieTotalUpdater));
        }
        String operationName = statState.label;
        UserStatActivity activity = pieTotalUpdater.activity;
        ((TextView) activity.chartBinding.binding.recyclerView).setText(operationName);
        ((TextView) activity.chartBinding.binding.footerView).setText(this.period.toString(activity));
        // Line data is filtered by whatever label the state holds after the fallback above.
        activity.updateCharts(statState.stat.statPieChart, statState.stat.getFilteredStatLineChart(statState.label), statState.label);
        pieTotalUpdater.showPieTotal();
    }
}
