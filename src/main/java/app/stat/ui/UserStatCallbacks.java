/*
 * Serves the user statistics screen, with mode choosing the role each instance plays. It turns
 * dialog choices into API requests, passes call results on, stores returned statistics in the
 * presenter's shared state and, on a summary response, builds the two-tab pager. At start,
 * onResult in mode 0 forwards mode 10. The default branch of accept stores chart statistics and
 * requests the summary with mode 1 for results and mode 2 for errors. Mode 1 forwards mode 3, and
 * accept mode 3 installs the fragments.
 */
package app.stat.ui;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ObjectConsumer;
import app.gs1.ObjectListener;
import app.gs1.ActionResult;
import app.net.ErrorHandler;
import com.norlanix.CardBinding;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui2.FragmentPageAdapter;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.CargoModeHolder;
import com.norlanix.App;
import com.norlanix.PrintModeHolder;
import com.norlanix.R;
import com.norlanix.userStat.UserStatActivity;
import com.norlanix.OperationStatistics;
import com.norlanix.StatisticsHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class UserStatCallbacks implements ResultCallback, MessageSink, ObjectListener, ObjectConsumer {
    public final int mode;
    public final PieTotalUpdater presenter;

    /**
     * mode is fixed at construction and picks the branch in every method; callers create a fresh
     * instance for each step.
     */
    public UserStatCallbacks(PieTotalUpdater presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * Every mode reports errors the same way: a generic toast, then the raw message passed to
     * c.showInfoDialog().
     */
    @Override
    public void show2(String str) {
        Object[] objArr;
        PieTotalUpdater presenter2;
        switch (mode) {
            case 2:
                objArr = new Object[0];
                presenter2 = presenter;
                presenter2.activity.showFormattedToast(R.string.error_message, objArr);
                androidx.activity.result.c.showInfoDialog(str, presenter2.activity);
                return;
            case 7:
                objArr = new Object[0];
                presenter2 = presenter;
                presenter2.activity.showFormattedToast(R.string.error_message, objArr);
                androidx.activity.result.c.showInfoDialog(str, presenter2.activity);
                return;
            case 8:
                objArr = new Object[0];
                presenter2 = presenter;
                presenter2.activity.showFormattedToast(R.string.error_message, objArr);
                androidx.activity.result.c.showInfoDialog(str, presenter2.activity);
                return;
            default:
                objArr = new Object[0];
                presenter2 = presenter;
                presenter2.activity.showFormattedToast(R.string.error_message, objArr);
                androidx.activity.result.c.showInfoDialog(str, presenter2.activity);
                return;
        }
    }

    @Override
    public void accept2(Object obj) {
        switch (mode) {
            case 4:
                // Mode 4 takes the ChartPeriod chosen in the chart period dialog and requests
                // chart statistics; StatOperationCallback, bound to that period, gets the result
                // and mode 8 the errors.
                OperationStatistics.ChartPeriod chartPeriod = (OperationStatistics.ChartPeriod) obj;
                PieTotalUpdater pieTotalUpdater = presenter;
                pieTotalUpdater.getClass();
                StatOperationCallback operationCallback = new StatOperationCallback(pieTotalUpdater, chartPeriod);
                UserStatCallbacks operationErrors = new UserStatCallbacks(pieTotalUpdater, 8);
                // Every request in this class goes through the same CardBinding wrapper with 9
                // between the two callbacks.
                App.getApi().getUserStatAdd(new PrintModeHolder(chartPeriod)).enqueue(new CardBinding(operationCallback, 9, operationErrors));
                return;
            case 5:
                // Mode 5 takes an operation name and makes no request: the charts are redrawn from
                // the statistics already in state, filtered by the new name.
                String str = (String) obj;
                PieTotalUpdater pieTotalUpdater2 = presenter;
                StatState statState = pieTotalUpdater2.state;
                statState.label = str;
                List list = statState.stat.statPieChart;
                List filteredStatLineChart = statState.stat.getFilteredStatLineChart(str);
                pieTotalUpdater2.activity.updateCharts(list, filteredStatLineChart, str);
                ((TextView) pieTotalUpdater2.activity.chartBinding.binding.recyclerView).setText(str);
                pieTotalUpdater2.showPieTotal();
                return;
            default:
                // Other modes, such as 6 from the summary period dialog, take a StatPeriod and
                // request summary statistics; StatItemBinder gets the period and mode 9 the
                // errors.
                StatisticsHolder.StatPeriod statPeriod = (StatisticsHolder.StatPeriod) obj;
                PieTotalUpdater pieTotalUpdater3 = presenter;
                pieTotalUpdater3.getClass();
                StatItemBinder itemBinder = new StatItemBinder(pieTotalUpdater3, statPeriod);
                UserStatCallbacks itemErrors = new UserStatCallbacks(pieTotalUpdater3, 9);
                App.getApi().getUserStat(new CargoModeHolder(statPeriod)).enqueue(new CardBinding(itemBinder, 9, itemErrors));
                return;
        }
    }

    @Override
    public void onResult(ActionResult result) {
        PieTotalUpdater pieTotalUpdater;
        switch (mode) {
            // Mode 0 forwards mode 10, which lands in accept's default branch; every other mode,
            // such as 1, forwards mode 3 to build the pager.
            case 0:
                pieTotalUpdater = presenter;
                result.handleResultWithFallback(new UserStatCallbacks(pieTotalUpdater, 10), pieTotalUpdater.activity);
                return;
            default:
                pieTotalUpdater = presenter;
                result.handleResultWithFallback(new UserStatCallbacks(pieTotalUpdater, 3), pieTotalUpdater.activity);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        PieTotalUpdater presenter2;
        switch (mode) {
            case 3:
                // Mode 3 receives the summary statistics and builds the tab pager.
                StatisticsHolder statisticsHolder = (StatisticsHolder) obj;
                PieTotalUpdater pieTotalUpdater = presenter;
                StatState statState = pieTotalUpdater.state;
                OperationStatistics operationStatistics = statState.stat;
                List list = operationStatistics.statPieChart;
                operationStatistics.getFilteredStatLineChart(statState.label);
                // The response must be in state before the summary fragment builds its view, since
                // its onCreateView reads state.response.statWorks.
                statState.response = statisticsHolder;
                List<StatisticsHolder.StatWork> list2 = statisticsHolder.statWorks;
                UserStatActivity activity = presenter.activity;
                // Each call builds a fresh adapter and fresh fragments, so chartBinding and
                // listBinding point at the newest ones.
                FragmentPageAdapter adapter = new FragmentPageAdapter(activity.getSupportFragmentManager(), activity.getLifecycle());
                PieTotalUpdater pieTotalUpdater2 = activity.statViewModel;
                StatChartsFragment chartsFragment = new StatChartsFragment();
                // Fragments get the presenter before any view exists, as their onCreateView
                // requires.
                chartsFragment.viewModel = pieTotalUpdater2;
                activity.chartBinding = chartsFragment;
                adapter.addFragment(chartsFragment);
                PieTotalUpdater pieTotalUpdater3 = activity.statViewModel;
                StatSummaryFragment summaryFragment = new StatSummaryFragment();
                summaryFragment.viewModel = pieTotalUpdater3;
                activity.listBinding = summaryFragment;
                // Adding order fixes the tabs: charts first, then summary.
                adapter.addFragment(summaryFragment);
                ((ViewPager2) activity.binding.first).setAdapter(adapter);
                // Tab titles come from subtitle_charts and subtitle_photos, in the same order as
                // the fragments; attach links the tabs to the pager.
                new TabLayoutMediator((TabLayout) activity.binding.third, (ViewPager2) activity.binding.first, new ErrorHandler(10, new String[]{activity.getString(R.string.subtitle_charts), activity.getString(R.string.subtitle_photos)})).attach();
                return;
            default:
                // Other modes, reached as 10 from onResult mode 0, receive chart statistics and
                // store them. They then request summary statistics for the period already in
                // state.formatter.
                OperationStatistics operationStatistics2 = (OperationStatistics) obj;
                PieTotalUpdater pieTotalUpdater4 = presenter;
                pieTotalUpdater4.state.stat = operationStatistics2;
                StatisticsHolder.StatPeriod statPeriod = pieTotalUpdater4.state.formatter;
                presenter2 = pieTotalUpdater4;
                // statisticsLoaded, mode 1, falls into onResult's default branch, which forwards
                // mode 3 to accept; statisticsErrors is mode 2.
                UserStatCallbacks statisticsLoaded = new UserStatCallbacks(presenter2, 1);
                UserStatCallbacks statisticsErrors = new UserStatCallbacks(presenter2, 2);
                App.getApi().getUserStat(new CargoModeHolder(statPeriod)).enqueue(new CardBinding(statisticsLoaded, 9, statisticsErrors));
                return;
        }
    }
}
