/*
 * Builds and shows a cancelable single-choice alert whose rows are produced from the given list.
 * An instance of this class carries the list, the initially selected index and the listeners, so
 * the row formatter and the choice click handler can both reach them.
 */
package app.gs1;

import androidx.appcompat.app.AlertDialog;
import app.common.ChoiceClickListener;
import app.tasks2.DialogDismissListener;
import app.ui.ValueFormatter;
import app.net.ListenerDispatcher;

import android.content.Context;


import java.util.List;

public final class SingleChoiceDialog {
    public final List items;
    public final int selectedIndex;
    public final ObjectConsumer listener;
    public final ListenerDispatcher cancelListener;
    public final Context context;

    /**
     * Resolves the title resource and passes no cancel listener, so cancelListener stays null on
     * this path.
     */
    public static void showWithTitleRes(int titleRes, List items, Object selectedItem, ObjectConsumer listener, Context context) {
        String title = context.getString(titleRes);
        showSingleChoice(title, items, selectedItem, listener, null, context);
    }

    public static void showSingleChoice(String title, List items, Object selectedItem, ObjectConsumer listener,
                                        ListenerDispatcher cancelListener, Context context) {
        // indexOf gives -1 when selectedItem is not in the list, so no row starts checked.
        int selectedIndex = items.indexOf(selectedItem);

        SingleChoiceDialog dialog = new SingleChoiceDialog(title, items, selectedIndex, listener, cancelListener, context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 0);
        // A null title falls back to a fixed string resource.
        String dialogTitle = title == null ? context.getString(2131886326) : title;
        builder.setTitle(dialogTitle);
        builder.setCancelable(true);
        builder.setNeutralButton(2131886487, new DialogDismissListener(2));
        // ArrayFactory kind 0 yields a String array, which the cast accepts because a String array
        // is also a CharSequence array.
        CharSequence[] choices = (CharSequence[]) items.stream().map(new ValueFormatter(2, dialog))
                .toArray(new ArrayFactory(0));
        ChoiceClickListener clickListener = new ChoiceClickListener(17, dialog);
        builder.setSingleChoiceItems(choices, selectedIndex, clickListener);
        builder.create().show();
    }

    public SingleChoiceDialog(String title, List items, int selectedIndex, ObjectConsumer listener,
                              ListenerDispatcher cancelListener, Context context) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.cancelListener = cancelListener;
        this.context = context;
    }
}
