/*
 * Builds title text for two entries of the NavigationLeftWMS menu inside run, then posts the view
 * changes through the handler as separate runnables. Mode 0 calls ServerApi.chooseMechanism and
 * bolds the first entry's title when a MechanismInfo with a non-empty GUIDMech comes back, handing
 * the result to NavigationTitleUpdater2. Failures there may be reported by posting
 * DelayedActionRunner. Any other mode prepares a bold copy and a coloured copy of the second
 * entry's title, refreshes and counts the loaded items, and posts a ToolbarUpdateRunnable.
 */
package com.norlanix;

import app.dialogs.ServerApi;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.List;

import app.gs1.ActionResult;

public final class NavigationTitleUpdater implements Runnable {
    /**
     * 0 refreshes the first menu entry; any other value refreshes the second.
     */
    public final int mode;
    public final NavigationLeftWMS navigation;
    public final Context context;
    public final Handler handler;

    public NavigationTitleUpdater(NavigationLeftWMS navigationLeftWMS, Context context, Handler handler, int i) {
        this.mode = i;
        this.navigation = navigationLeftWMS;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NavigationLeftWMS navigationLeftWMS = this.navigation;
                // Nothing happens while the first entry is hidden; the same holds for the second
                // entry below.
                if (navigationLeftWMS.firstMenuItem.isVisible()) {
                    Context context = this.context;
                    ActionResult chooseMechanism = ServerApi.chooseMechanism(context);
                    MechanismInfo mechanismInfo;
                    if (chooseMechanism.value.isPresent()) {
                        mechanismInfo = (MechanismInfo) chooseMechanism.getValue();
                    } else {
                        // A flagged failure returns before any title is built; an unflagged one
                        // posts a mode-5 report and still updates the title, left unbolded since
                        // mechanismInfo is null.
                        if (chooseMechanism.isFlagged()) {
                            // report the failure only once while a name is still stored
                            if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                                AppState.getInstance().userName = null;
                                this.handler.post(new DelayedActionRunner(chooseMechanism, context, 4));
                            }
                            return;
                        }
                        this.handler.post(new DelayedActionRunner(chooseMechanism, context, 5));
                        mechanismInfo = null;
                    }
                    String charSequence = navigationLeftWMS.firstMenuItem.getTitle().toString();
                    SpannableString spannableString = new SpannableString(charSequence);
                    boolean z2 = mechanismInfo != null && !mechanismInfo.GUIDMech.isEmpty();
                    if (z2) {
                        // StyleSpan(1) is bold and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, covering
                        // the whole title.
                        spannableString.setSpan(new StyleSpan(1), 0, charSequence.length(), 33);
                    }
                    TextView textView = (TextView) navigationLeftWMS.firstMenuItem.getActionView();
                    this.handler.post(new NavigationTitleUpdater2(navigationLeftWMS, textView, z2, spannableString, charSequence));
                }
                return;
            default:
                NavigationLeftWMS navigationLeftWMS2 = this.navigation;
                if (navigationLeftWMS2.secondMenuItem.isVisible()) {
                    String charSequence2 = navigationLeftWMS2.secondMenuItem.getTitle().toString();
                    SpannableString spannableString2 = new SpannableString(charSequence2);
                    spannableString2.setSpan(new StyleSpan(1), 0, charSequence2.length(), 33);
                    SpannableString spannableString3 = new SpannableString(charSequence2);
                    spannableString3.setSpan(new ForegroundColorSpan(-3355444), 0, charSequence2.length(), 33);
                    ListProvider adapterHolder = navigationLeftWMS2.adapterHolder;
                    if (adapterHolder != null) {
                        // Without an adapterHolder the previously loaded list is kept and counted.
                        navigationLeftWMS2.loadedItems = adapterHolder.getItems();
                    }
                    List items = navigationLeftWMS2.loadedItems;
                    int y = android.support.v4.media.session.a_2.y(this.context, items);
                    // hasItems needs a positive value from a_2.y, while noItems depends only on
                    // loadedItems being null or empty, so the two are not simple opposites.
                    boolean z = y > 0;
                    List list = navigationLeftWMS2.loadedItems;
                    boolean z3 = list == null || list.isEmpty();
                    TextView textView2 = (TextView) navigationLeftWMS2.secondMenuItem.getActionView();
                    ToolbarUpdateRunnable toolbarUpdateRunnable = new ToolbarUpdateRunnable(navigationLeftWMS2, z3, spannableString3, textView2, z, y, spannableString2, charSequence2);
                    this.handler.post(toolbarUpdateRunnable);
                }
                return;
        }
    }
}
