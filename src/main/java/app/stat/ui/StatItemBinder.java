/*
 * Takes a loaded StatisticsHolder and stores it, together with the period this binder was built
 * with, in the StatState reached through the PieTotalUpdater. It then writes that period's label
 * into the list binding's model view and passes the StatWork list to the activity. onResult
 * forwards the result with a new binder that holds the same summary and period.
 */
package app.stat.ui;

import app.gs1.ObjectListener;
import app.gs1.ActionResult;
import app.dialogs.ResultCallback;

import android.widget.TextView;

import com.norlanix.userStat.UserStatActivity;
import com.norlanix.StatisticsHolder;

public final class StatItemBinder implements ResultCallback, ObjectListener {
    public final PieTotalUpdater summary;
    public final StatisticsHolder.StatPeriod formatter;

    public StatItemBinder(PieTotalUpdater summary, StatisticsHolder.StatPeriod formatter) {
        this.summary = summary;
        this.formatter = formatter;
    }

    @Override
    public void onResult(ActionResult result) {
        result.handleResultWithFallback(new StatItemBinder(summary, formatter), summary.activity);
    }

    @Override
    public void accept(Object o) {
        // Any object other than a StatisticsHolder makes this cast throw ClassCastException.
        StatisticsHolder response = (StatisticsHolder) o;
        // Remember the chosen period and the loaded data, then show them
        StatState state = summary.state;
        StatisticsHolder.StatPeriod period = state.formatter = formatter;
        state.response = response;
        UserStatActivity activity = summary.activity;
        String periodLabel = period.toString(activity);
        ((TextView) activity.listBinding.binding.model).setText(periodLabel);
        activity.showItems(response.statWorks);
    }
}
