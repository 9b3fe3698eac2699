/*
 * Shows a user's statistics. onCreate sets up the toolbar and a StatStateHolder starting at
 * THIS_MONTH and BY_DAY, wraps it in statViewModel and sends the first request. updateCharts and
 * showItems then draw into chartBinding and listBinding, which must be set before either method is
 * called.
 */
package com.norlanix.userStat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;
import com.norlanix.App;
import com.norlanix.CardBinding;
import com.norlanix.OperationStatistics;
import com.norlanix.PrintModeHolder;
import com.norlanix.R;
import com.norlanix.StatisticsHolder;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.adapters.FunctionMapper;
import app.stat.ui.AxisLabelFormatter;
import app.stat.ui.ChartModeMap;
import app.stat.ui.PieTotalUpdater;
import app.stat.ui.StatAdapter;
import app.stat.ui.StatChartsFragment;
import app.stat.ui.StatState;
import app.stat.ui.StatStateHolder;
import app.stat.ui.StatSummaryFragment;
import app.stat.ui.UserStatCallbacks;
import app.ui2.BaseActivity;
import views.ListViewBinding;

/**
 * User statistics: a pager with the charts page and the summary page of the user's works. The
 * charts of the default period are loaded first, then the works of the default period; the pager
 * is built once both have arrived (UserStatCallbacks).
 */
public class UserStatActivity extends BaseActivity {
    /** first: the pager, second: the toolbar, third: the tabs. */
    public ListViewBinding binding;
    /**
     * Built in onCreate. updateCharts reads its state.period to pick the date labels, so charts
     * can only be drawn after onCreate.
     */
    public PieTotalUpdater statViewModel;
    /**
     * In updateCharts, its binding.listContainer is cast to the PieChart and its
     * binding.containerView to the LineChart.
     */
    public StatChartsFragment chartBinding;
    /**
     * Its binding.store is cast to the RecyclerView, and showItems replaces its sharedModel on
     * each call.
     */
    public StatSummaryFragment listBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_user_stat, null, false);
        binding = new ListViewBinding(root, root.findViewById(R.id.user_stat_pager), root.findViewById(R.id.user_stat_toolbar), root.findViewById(R.id.user_stat_tabs), null, 0);
        setContentView(root);
        Toolbar toolbar = (Toolbar) binding.second;
        toolbar.setNavigationIcon(R.drawable.arrow_back_24px);
        toolbar.setNavigationOnClickListener(v -> finish());
        StatStateHolder stateHolder = new StatStateHolder();
        stateHolder.state = new StatState();
        // The field named formatter holds the summary period and period holds the chart grouping;
        // the request below sends only the chart grouping.
        stateHolder.state.formatter = StatisticsHolder.StatPeriod.THIS_MONTH;
        stateHolder.state.period = OperationStatistics.ChartPeriod.BY_DAY;
        statViewModel = new PieTotalUpdater(this, stateHolder);
        // The reply goes to CardBinding, which holds two UserStatCallbacks on the same
        // statViewModel, built with 0 and 7.
        App.getApi().getUserStatAdd(new PrintModeHolder(stateHolder.state.period))
                .enqueue(new CardBinding(new UserStatCallbacks(statViewModel, 0), 9, new UserStatCallbacks(statViewModel, 7)));
    }

    /** Draws the operations pie and the line of the chosen operation by date. */
    public void updateCharts(List<OperationStatistics.PieStatistic> pie, List<OperationStatistics.LineStatistic> line, String operation) {
        // The raw List cast only retypes the result, so FunctionMapper(21) must give PieEntry
        // objects.
        List<PieEntry> pieEntries = (List) pie.stream().map(new FunctionMapper(21)).collect(Collectors.toList());
        ((PieChart) chartBinding.binding.listContainer).setData(new PieData(new PieDataSet(pieEntries, "")));
        ((PieChart) chartBinding.binding.listContainer).invalidate();
        DateTimeFormatter dateFormat;
        // The table is indexed by the period's ordinal and holds the case numbers. Value 1 gives
        // month-and-year labels, 2 gives day-and-month labels after a quoted literal prefix, and
        // any other value gives day-and-month labels.
        switch (ChartModeMap.$SwitchMap$com$norlanix$OperationStatistics$ChartPeriod[statViewModel.state.period.ordinal()]) {
            case 1:
                dateFormat = DateTimeFormatter.ofPattern("MM.yyyy");
                break;
            case 2:
                dateFormat = DateTimeFormatter.ofPattern("'нед. 'dd.MM");
                break;
            default:
                dateFormat = DateTimeFormatter.ofPattern("dd.MM");
                break;
        }
        ArrayList<String> dates = new ArrayList<>();
        // FunctionMapper(19) makes one Entry per statistic in the same order, which lets the loop
        // below pair each entry with its label.
        List<Entry> lineEntries = (List) line.stream().map(new FunctionMapper(19)).collect(Collectors.toList());
        for (OperationStatistics.LineStatistic statistic : line) {
            dates.add(statistic.date.format(dateFormat));
            // Overrides the mapper's X with the 1-based position. For the third statistic,
            // dates.size() is 3, so its entry gets x = 3 and its label is dates.get(2).
            lineEntries.get(dates.size() - 1).setX(dates.size());
        }
        LineChart lineChart = (LineChart) chartBinding.binding.containerView;
        lineChart.getXAxis().setValueFormatter(new AxisLabelFormatter(dates));
        lineChart.getAxisLeft().setValueFormatter(new AxisLabelFormatter(0));
        lineChart.setData(new LineData(new LineDataSet(lineEntries, operation)));
        lineChart.invalidate();
    }

    /** Lists the works of the chosen period on the summary page. */
    public void showItems(List<StatisticsHolder.StatWork> works) {
        // Each call builds a new StatAdapter and layout manager, replacing whatever the list
        // showed before.
        listBinding.sharedModel = new StatAdapter(works);
        ((RecyclerView) listBinding.binding.store).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) listBinding.binding.store).setAdapter(listBinding.sharedModel);
    }
}
