/*
 * Handles clicks on the summary tab's period labels. Every mode opens the same single-choice
 * dialog over each StatisticsHolder.StatPeriod, preselecting the one in state.formatter. The
 * choice goes to UserStatCallbacks mode 6, whose accept2 falls to its default branch and requests
 * user statistics for that period.
 */
package app.stat.ui;

import app.net.ListenerDispatcher;

import com.norlanix.R;
import com.norlanix.StatisticsHolder;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.gs1.SingleChoiceDialog;

public final class StatFilterClickListener implements View.OnClickListener {
    /**
     * The fragment passes 0 and 1 for its two labels; any value gives the same dialog.
     */
    public final int mode;
    public final StatSummaryFragment fragment;

    public StatFilterClickListener(StatSummaryFragment fragment, int mode) {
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
                List<StatisticsHolder.StatPeriod> periods0 = Arrays.asList(StatisticsHolder.StatPeriod.values());
                // The preselected item is the StatPeriod kept in state.formatter.
                StatisticsHolder.StatPeriod current0 = viewModel0.state.formatter;
                SingleChoiceDialog.showSingleChoice(context0.getString(R.string.charts_choose_period), periods0, current0, new UserStatCallbacks(viewModel0, 6), new ListenerDispatcher(9), context0);
                return;
            default:
                PieTotalUpdater viewModel1 = fragment.viewModel;
                Context context1 = view.getContext();
                viewModel1.getClass();
                List<StatisticsHolder.StatPeriod> periods1 = Arrays.asList(StatisticsHolder.StatPeriod.values());
                StatisticsHolder.StatPeriod current1 = viewModel1.state.formatter;
                SingleChoiceDialog.showSingleChoice(context1.getString(R.string.charts_choose_period), periods1, current1, new UserStatCallbacks(viewModel1, 6), new ListenerDispatcher(9), context1);
                return;
        }
    }
}
