/*
 * Subclasses a_2 without adding behaviour, only fixing its constructor argument to 0.
 */
package app.gs1;

import android.support.v4.media.session.a_2;

public final class DefaultSessionCallback extends a_2 {
    public DefaultSessionCallback() {
        super(0);
    }
}
