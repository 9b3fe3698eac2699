/*
 * Runnable that styles a title TextView and switches the drawer's first menu item between a
 * notification title and a plain title. When notifications exist it also sets the toolbar's
 * notification icon. It changes views, so it has to run on the main thread.
 */
package com.norlanix;

import android.text.SpannableString;
import android.widget.TextView;

public final class NavigationTitleUpdater2 implements Runnable {
    public final boolean hasNotifications;
    public final TextView titleView;
    public final SpannableString notificationTitle;
    public final String plainTitle;
    public final NavigationLeftWMS navigationView;

    public NavigationTitleUpdater2(NavigationLeftWMS navigationView, TextView titleView, boolean hasNotifications, SpannableString notificationTitle, String plainTitle) {
        this.navigationView = navigationView;
        this.titleView = titleView;
        this.hasNotifications = hasNotifications;
        this.notificationTitle = notificationTitle;
        this.plainTitle = plainTitle;
    }

    @Override
    public final void run() {
        int state = NavigationLeftWMS.DEFAULT_FLAG;
        NavigationLeftWMS navigation = this.navigationView;
        boolean flag = this.hasNotifications;
        TextView textView = this.titleView;
        SpannableString spannableString = this.notificationTitle;
        String str = this.plainTitle;
        // 16 is Gravity.CENTER_VERTICAL and style 1 is Typeface.BOLD.
        textView.setGravity(16);
        textView.setTypeface(null, 1);
        textView.setTextColor(navigation.getResources().getColor(R.color.white));
        // With notifications the counter view shows "1" and the first item takes the styled title;
        // otherwise the counter is emptied and the plain title is used.
        if (flag) {
            textView.setText("1");
            navigation.firstMenuItem.setTitle(spannableString);
        } else {
            textView.setText("");
            navigation.firstMenuItem.setTitle(str);
        }
        // Only the notifications case touches the toolbar icon; a run without notifications leaves
        // the current icon in place.
        if (flag) {
            navigation.toolbar.setNavigationIcon(R.drawable.ic_notifications);
        }
    }
}
