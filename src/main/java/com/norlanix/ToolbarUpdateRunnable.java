/*
 * Applies the second menu entry's state prepared by NavigationTitleUpdater when the handler runs
 * it. With noItems the entry is disabled and given disabledTitle. Otherwise it is enabled, the
 * counter view is styled, and the icon, counter text and title follow hasItems, with the toolbar
 * navigation icon set only when there are items.
 */
package com.norlanix;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.widget.TextView;

public final class ToolbarUpdateRunnable implements Runnable {
    public final NavigationLeftWMS navigation;
    public final boolean noItems;
    public final SpannableString disabledTitle;
    public final TextView counterView;
    public final boolean hasItems;
    public final int itemCount;
    public final SpannableString boldTitle;
    public final String title;

    public ToolbarUpdateRunnable(NavigationLeftWMS navigationLeftWMS, boolean z, SpannableString spannableString, TextView textView, boolean z2, int i, SpannableString spannableString2, String str) {
        this.navigation = navigationLeftWMS;
        this.noItems = z;
        this.disabledTitle = spannableString;
        this.counterView = textView;
        this.hasItems = z2;
        this.itemCount = i;
        this.boldTitle = spannableString2;
        this.title = str;
    }

    @Override
    public final void run() {
        NavigationLeftWMS navigationLeftWMS = this.navigation;
        // noItems takes precedence, and in that case the counter view is left untouched.
        if (this.noItems) {
            navigationLeftWMS.secondMenuItem.setEnabled(false);
            navigationLeftWMS.secondMenuItem.setIcon(2131230928);
            navigationLeftWMS.secondMenuItem.setTitle(this.disabledTitle);
            return;
        }
        navigationLeftWMS.secondMenuItem.setEnabled(true);
        TextView textView2 = this.counterView;
        // Gravity 16 is CENTER_VERTICAL and style 1 is bold.
        textView2.setGravity(16);
        textView2.setTypeface((Typeface) null, 1);
        textView2.setTextColor(navigationLeftWMS.getResources().getColor(2131099703));
        // hasItems comes from a positive count, so a non-empty list with count 0 clears the
        // counter and uses the plain title.
        if (this.hasItems) {
            navigationLeftWMS.secondMenuItem.setIcon(2131230927);
            textView2.setText(String.valueOf(this.itemCount));
            navigationLeftWMS.secondMenuItem.setTitle(this.boldTitle);
        } else {
            navigationLeftWMS.secondMenuItem.setIcon(2131230926);
            textView2.setText("");
            navigationLeftWMS.secondMenuItem.setTitle(this.title);
        }
        // When hasItems is false, the toolbar navigation icon is left as it was.
        if (this.hasItems) {
            navigationLeftWMS.toolbar.setNavigationIcon(2131230951);
        }
    }
}
