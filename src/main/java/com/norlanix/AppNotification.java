/*
 * Holds one notification: its uid, title, message and the background and sound flags. The text
 * form adapts to which of title and message are present.
 */
package com.norlanix;

import android.text.TextUtils;

import java.util.UUID;

public class AppNotification {
    public UUID uid;

    public String message;
    public String title;
    public boolean isBackground;
    public boolean sound;

    /**
     * Chooses text by which parts are non-empty: title "A" with message "B" gives "A: B". Only one
     * present gives just that one. Both empty gives the uid with an empty-message marker.
     */
    @Override
    public String toString() {
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(message))
            return title;

        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(message))
            return message;

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message))
            return uid + ": <Empty message>";

        return title + ": " + message;
    }
}
