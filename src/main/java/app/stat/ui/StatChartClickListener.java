/*
 * Handles clicks on the chart tab's period and operation labels. Modes 0 and 1 open a
 * single-choice dialog over every chart period; other modes open one over the operations in the
 * loaded statistics. Each dialog preselects the value held in the presenter's state. A choice
 * reaches UserStatCallbacks: mode 4 requests statistics for the period, and mode 5 redraws the
 * charts for the operation.
 */
package app.stat.ui;

import app.net.ListenerDispatcher;

import android.content.Context;
import android.view.View;

import com.norlanix.OperationStatistics;
import com.norlanix.R;

import java.util.Arrays;
import java.util.List;

import app.gs1.SingleChoiceDialog;

public final class StatChartClickListener implements View.OnClickListener {
    /**
     * The fragment passes 0 to 3 for its four labels; any value above 2 behaves like 2.
     */
    public final int mode;
    public final StatChartsFragment fragment;

    public StatChartClickListener(StatChartsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PieTotalUpdater viewModel0 = fragment.viewModel;
                Context context0 = view.getContext();
                viewModel0.getClass();
                // Offers every ChartPeriod constant in declaration order.
                List<OperationStatistics.ChartPeriod> periods0 = Arrays.asList(OperationStatistics.ChartPeriod.values());
                OperationStatistics.ChartPeriod current0 = viewModel0.state.period;
                SingleChoiceDialog.showSingleChoice(context0.getString(R.string.charts_choose_period), periods0, current0, new UserStatCallbacks(viewModel0, 4), new ListenerDispatcher(8), context0);
                return;
            case 1:
                PieTotalUpdater viewModel1 = fragment.viewModel;
                Context context1 = view.getContext();
                viewModel1.getClass();
                List<OperationStatistics.ChartPeriod> periods1 = Arrays.asList(OperationStatistics.ChartPeriod.values());
                OperationStatistics.ChartPeriod current1 = viewModel1.state.period;
                SingleChoiceDialog.showSingleChoice(context1.getString(R.string.charts_choose_period), periods1, current1, new UserStatCallbacks(viewModel1, 4), new ListenerDispatcher(8), context1);
                return;
            case 2:
                PieTotalUpdater viewModel2 = fragment.viewModel;
                Context context2 = view.getContext();
                StatState state2 = viewModel2.state;
                // The operation dialog takes the title resource id directly, while the period
                // dialog resolves the string first.
                SingleChoiceDialog.showWithTitleRes(R.string.charts_operation, state2.stat.getOperations(), state2.label, new UserStatCallbacks(viewModel2, 5), context2);
                return;
            default:
                PieTotalUpdater viewModel3 = fragment.viewModel;
                Context context3 = view.getContext();
                StatState state3 = viewModel3.state;
                SingleChoiceDialog.showWithTitleRes(R.string.charts_operation, state3.stat.getOperations(), state3.label, new UserStatCallbacks(viewModel3, 5), context3);
                return;
        }
    }
}
