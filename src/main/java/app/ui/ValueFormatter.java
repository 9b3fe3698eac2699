/*
 * Function whose type code picks a mapping. It gives an operation's priority count against
 * documents, a statistic line's date in a given pattern, or the display text of a single-choice
 * dialog item.
 */
package app.ui;

import android.content.Context;

import com.norlanix.DocumentType;
import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.OperationStatistics;
import com.norlanix.StatisticsHolder;

import app.gs1.DateUtils;
import app.gs1.SingleChoiceDialog;
import app.net.ListenerDispatcher;

import app.util.StringUtils;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.function.Function;

public final class ValueFormatter implements Function {
    public final int type;
    public final Object argument;

    public ValueFormatter(int i, Object obj) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ((OperationInfo) obj).getPrioritiesCount((OperationDocument[]) this.argument);
            case 1:
                // The date pattern is the argument given at construction.
                return DateUtils.format(((OperationStatistics.LineStatistic) obj).date, (String) this.argument);
            default:
                SingleChoiceDialog singleChoiceDialog = (SingleChoiceDialog) this.argument;
                Context context = singleChoiceDialog.context;
                ListenerDispatcher listenerDispatcher = singleChoiceDialog.cancelListener;
                String obj2;
                if (listenerDispatcher == null) {
                    // Without a cancel listener the item's own toString is used, and a null item
                    // gives an empty string.
                    obj2 = Objects.toString(obj, "");
                } else {
                    // The dispatcher's type tells how the item is rendered
                    switch (listenerDispatcher.callbackKind) {
                        case 3:
                            obj2 = ((DocumentType) obj).toString(context);
                            break;
                        case 8:
                            obj2 = ((OperationStatistics.ChartPeriod) obj).toString(context);
                            break;
                        case 9:
                            obj2 = ((StatisticsHolder.StatPeriod) obj).toString(context);
                            break;
                        default:
                            // Every other kind assumes the item is a LocalDateTime and shows it as
                            // a two-digit day and month and a four-digit year, separated by dots.
                            obj2 = DateUtils.format((LocalDateTime) obj, "dd.MM.yyyy");
                            break;
                    }
                }
                // Any empty text, whichever branch produced it, is replaced by a placeholder
                // string in angle brackets, so an item is never shown blank.
                if (obj2.isEmpty()) {
                    return StringUtils.concat("<", context.getString(2131886641), ">");
                }
                return obj2;
        }
    }
}
