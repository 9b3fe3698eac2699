/*
 * Builds the chart tab. It inflates the layout, checks that each required child exists and wraps
 * the found views in a binding. It then hooks four labels to click listeners, configures and
 * animates the pie and line charts, and fills labels and charts from the shared presenter state.
 * viewModel must be assigned before onCreateView runs, because the last steps read its state and
 * activity. Labels are written through the activity's chartBinding, which UserStatCallbacks points
 * at this fragment, so both references must name the same instance.
 */
package app.stat.ui;

import android.os.Bundle;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.norlanix.R;
import com.norlanix.userStat.UserStatActivity;
import com.norlanix.OperationStatistics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.charts.Chart;
import app.databinding.TaskListHolder;
import app.navigation.AppUtils;
import app.drawer.PieSelectionListener;

public class StatChartsFragment extends Fragment {
    /**
     * listContainer is always used as the PieChart and containerView as the LineChart;
     * recyclerView receives the operation name and footerView the period text.
     */
    public TaskListHolder binding;
    /**
     * Shared presenter set by the creator before the view is built; onCreateView reads its state
     * and activity.
     */
    public PieTotalUpdater viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate((int) R.layout.fragment_stat_charts, (ViewGroup) null, false);
        // i always holds the id being checked, so the exception at the end names the first missing
        // view.
        int i = R.id.bars_chart;
        LineChart lineChart = (LineChart) AppUtils.findChildViewById(inflate, R.id.bars_chart);
        if (lineChart != null) {
            i = R.id.bottom_bar;
            if (((LinearLayout) AppUtils.findChildViewById(inflate, R.id.bottom_bar)) != null) {
                i = R.id.bottom_bar_bar_chart;
                if (((LinearLayout) AppUtils.findChildViewById(inflate, R.id.bottom_bar_bar_chart)) != null) {
                    i = R.id.drawer_layout;
                    if (((ConstraintLayout) AppUtils.findChildViewById(inflate, R.id.drawer_layout)) != null) {
                        i = R.id.pie_chart;
                        PieChart pieChart = (PieChart) AppUtils.findChildViewById(inflate, R.id.pie_chart);
                        if (pieChart != null) {
                            i = R.id.stats_period;
                            TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.stats_period);
                            if (textView != null) {
                                i = R.id.stats_period_is;
                                TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.stats_period_is);
                                if (textView2 != null) {
                                    i = R.id.stats_period_nauka;
                                    TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, R.id.stats_period_nauka);
                                    if (textView3 != null) {
                                        i = R.id.stats_period_ozar;
                                        TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, R.id.stats_period_ozar);
                                        if (textView4 != null) {
                                            i = R.id.stats_period_screen;
                                            TextView textView5 = (TextView) AppUtils.findChildViewById(inflate, R.id.stats_period_screen);
                                            if (textView5 != null) {
                                                i = R.id.textView21;
                                                // bottom_bar, bottom_bar_bar_chart, drawer_layout
                                                // and textView21 are only checked for presence and
                                                // are not kept in the binding.
                                                if (((TextView) AppUtils.findChildViewById(inflate, R.id.textView21)) != null) {
                                                    // The binding takes the root, the line chart, the
                                                    // pie chart and the five text views, in that order.
                                                    this.binding = new TaskListHolder((ConstraintLayout) inflate, lineChart, pieChart, textView, textView2, textView3, textView4, textView5);
                                                    // Modes 0 and 1 open the period dialog, and modes 2
                                                    // and 3 the operation dialog.
                                                    textView.setOnClickListener(new StatChartClickListener(this, 0));
                                                    ((TextView) this.binding.labelView).setOnClickListener(new StatChartClickListener(this, 1));
                                                    ((TextView) this.binding.recyclerView).setOnClickListener(new StatChartClickListener(this, 2));
                                                    ((TextView) this.binding.detailView).setOnClickListener(new StatChartClickListener(this, 3));
                                                    ((PieChart) this.binding.listContainer).getDescription().enabled = false;
                                                    // Extra space around the pie: 10 on top and 5 on
                                                    // each other side.
                                                    Chart pieChart2 = (PieChart) this.binding.listContainer;
                                                    pieChart2.setExtraLeftOffset(5.0f);
                                                    pieChart2.setExtraTopOffset(10.0f);
                                                    pieChart2.setExtraRightOffset(5.0f);
                                                    pieChart2.setExtraBottomOffset(5.0f);
                                                    ((PieChart) this.binding.listContainer).setCenterTextSize(30.0f);
                                                    ((PieChart) this.binding.listContainer).setDrawHoleEnabled(true);
                                                    ((PieChart) this.binding.listContainer).setHoleColor(-1);
                                                    ((PieChart) this.binding.listContainer).setTransparentCircleColor(-1);
                                                    ((PieChart) this.binding.listContainer).setTransparentCircleAlpha(110);
                                                    ((PieChart) this.binding.listContainer).setHoleRadius(48.0f);
                                                    ((PieChart) this.binding.listContainer).setTransparentCircleRadius(51.0f);
                                                    ((PieChart) this.binding.listContainer).setDrawCenterText(true);
                                                    ((PieChart) this.binding.listContainer).setRotationEnabled(true);
                                                    ((PieChart) this.binding.listContainer).setHighlightPerTapEnabled(true);
                                                    // Pie entry animation: phaseY goes from 0 to 1 over
                                                    // 1400 ms. ObjectAnimator finds the property by
                                                    // name, so ChartAnimator must keep a setPhaseY
                                                    // setter.
                                                    Chart pieChart3 = (PieChart) this.binding.listContainer;
                                                    // Quadratic ease-in-out: the sweep speeds up through
                                                    // the first half and slows through the second.
                                                    Easing.EasingFunction pieEasing = Easing.EaseInOutQuad;
                                                    ChartAnimator pieAnimator = pieChart3.animator;
                                                    pieAnimator.getClass();
                                                    ObjectAnimator duration = ObjectAnimator.ofFloat(pieAnimator, "phaseY", new float[]{0.0f, 1.0f}).setDuration(1400);
                                                    duration.setInterpolator(pieEasing);
                                                    // The animator's update listener lets each animation
                                                    // frame reach the chart for a redraw.
                                                    duration.addUpdateListener(pieAnimator.updateListener);
                                                    duration.start();
                                                    ((PieChart) this.binding.listContainer).getLegend().enabled = false;
                                                    ((PieChart) this.binding.listContainer).setEntryLabelColor(-12303292);
                                                    ((PieChart) this.binding.listContainer).setEntryLabelTextSize(12.0f);
                                                    ((PieChart) this.binding.listContainer).setOnChartValueSelectedListener(new PieSelectionListener(1, this));
                                                    ((LineChart) this.binding.containerView).setDrawGridBackground(false);
                                                    ((LineChart) this.binding.containerView).getDescription().enabled = false;
                                                    ((LineChart) this.binding.containerView).setTouchEnabled(true);
                                                    ((LineChart) this.binding.containerView).setDragEnabled(true);
                                                    ((LineChart) this.binding.containerView).setScaleEnabled(true);
                                                    ((LineChart) this.binding.containerView).setPinchZoom(true);
                                                    // The line chart reveals along X instead: phaseX
                                                    // runs from 0 to 1 over 1500 ms with linear timing,
                                                    // so at 750 ms half the x range is drawn.
                                                    ChartAnimator animator = ((LineChart) this.binding.containerView).animator;
                                                    animator.getClass();
                                                    Easing.EasingFunction lineEasing = Easing.Linear;
                                                    // As with the pie animation, the property is found
                                                    // by name, so ChartAnimator must keep a setPhaseX
                                                    // setter.
                                                    ObjectAnimator duration2 = ObjectAnimator.ofFloat(animator, "phaseX", new float[]{0.0f, 1.0f}).setDuration(1500);
                                                    duration2.addUpdateListener(animator.updateListener);
                                                    duration2.setInterpolator(lineEasing);
                                                    duration2.start();
                                                    ((PieChart) this.binding.listContainer).getLegend().enabled = false;
                                                    ((LineChart) this.binding.containerView).getAxisRight().enabled = false;
                                                    // Fixes the left axis minimum at 0 and recomputes
                                                    // axisRange from the current maximum, so a maximum
                                                    // of 12 gives a range of 12.
                                                    YAxis axisLeft = ((LineChart) this.binding.containerView).getAxisLeft();
                                                    axisLeft.customAxisMin = true;
                                                    axisLeft.axisMinimum = 0.0f;
                                                    axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0f);
                                                    // Granularity 1 keeps left-axis label steps at least
                                                    // 1 apart, which suits whole counts.
                                                    axisLeft.granularity = 1.0f;
                                                    axisLeft.granularityEnabled = true;
                                                    XAxis xAxis = ((LineChart) this.binding.containerView).getXAxis();
                                                    xAxis.position = 2;
                                                    xAxis.drawGridLines = false;
                                                    // The X axis also drops its grid lines and steps by
                                                    // at least 1.
                                                    xAxis.granularity = 1.0f;
                                                    xAxis.granularityEnabled = true;
                                                    PieTotalUpdater viewModel2 = this.viewModel;
                                                    StatState state = viewModel2.state;
                                                    // The label shown is the best operation, or else the
                                                    // first listed operation; with an empty list it
                                                    // stays null.
                                                    state.label = state.stat.getBestOperation();
                                                    if (state.label == null) {
                                                        List<String> operations = state.stat.getOperations();
                                                        if (!operations.isEmpty()) {
                                                            state.label = (String) operations.get(0);
                                                        }
                                                    }
                                                    String operationName = state.label;
                                                    // Every view update goes through the activity, which
                                                    // reaches this fragment's views via chartBinding.
                                                    UserStatActivity activity = viewModel2.activity;
                                                    ((TextView) activity.chartBinding.binding.recyclerView).setText(operationName);
                                                    // The period text comes from
                                                    // ChartPeriod.toString(Context), not from the enum's
                                                    // plain toString.
                                                    String chartPeriod = state.period.toString(activity);
                                                    ((TextView) activity.chartBinding.binding.footerView).setText(chartPeriod);
                                                    List<OperationStatistics.PieStatistic> list = state.stat.statPieChart;
                                                    // The pie gets the full statistics list; the line
                                                    // data is filtered to the chosen label.
                                                    activity.updateCharts(list, state.stat.getFilteredStatLineChart(state.label), state.label);
                                                    viewModel2.showPieTotal();
                                                    // Returns the inflated root as held in the binding.
                                                    return (ConstraintLayout) this.binding.contentView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; i still holds that child's id, so the message
        // reads like Missing required view with ID: <package>:id/pie_chart.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
