/*
 * Builds the summary tab. It inflates the layout, checks its required views and wraps them in a
 * binding. It attaches period click listeners to both period labels, then fills the period text
 * and item list from the shared presenter state. viewModel must be assigned before onCreateView
 * runs, and state.response must already hold the loaded statistics, since both are read without a
 * check.
 */
package app.stat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.R;
import com.norlanix.userStat.UserStatActivity;
import com.norlanix.StatisticsHolder;

import app.navigation.AppUtils;
import app.wms.view.WmsController;

public class StatSummaryFragment extends Fragment {
    /**
     * Built from the root, the recycler view and both period labels; holder is returned as the
     * fragment's view.
     */
    public WmsController binding;
    public PieTotalUpdater viewModel;
    public StatAdapter sharedModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate((int) R.layout.fragment_stat_summary, (ViewGroup) null, false);
        // i tracks the id being checked, so the final exception names the first missing view.
        int i = R.id.bottom_bar;
        if (((LinearLayout) AppUtils.findChildViewById(inflate, R.id.bottom_bar)) != null) {
            i = R.id.fragment_stat_img_recyclerview;
            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.fragment_stat_img_recyclerview);
            if (recyclerView != null) {
                i = R.id.fragment_stat_tv_period;
                TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.fragment_stat_tv_period);
                if (textView != null) {
                    i = R.id.fragment_stat_tv_period_is;
                    TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.fragment_stat_tv_period_is);
                    if (textView2 != null) {
                        // bottom_bar is only checked for presence; the other three views go into
                        // the binding.
                        this.binding = new WmsController((ConstraintLayout) inflate, recyclerView, textView, textView2);
                        textView.setOnClickListener(new StatFilterClickListener(this, 0));
                        ((TextView) this.binding.extra).setOnClickListener(new StatFilterClickListener(this, 1));
                        PieTotalUpdater viewModel = this.viewModel;
                        StatState state = viewModel.state;
                        StatisticsHolder.StatPeriod statPeriod = state.formatter;
                        UserStatActivity activity = viewModel.activity;
                        String statPeriod2 = statPeriod.toString(activity);
                        ((TextView) activity.listBinding.binding.model).setText(statPeriod2);
                        // The item list comes from state.response.statWorks, stored when the
                        // summary statistics arrived.
                        activity.showItems(state.response.statWorks);
                        return (ConstraintLayout) this.binding.holder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
