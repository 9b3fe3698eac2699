/*
 * Static one-line forwarders to platform APIs. Most set one kind of inset on a
 * WindowInsets.Builder. Callers create the builder empty or copied from existing insets, apply the
 * setters, and build it themselves. The two remaining helpers set an AutoCompleteTextView's input
 * method mode and enable TLS session tickets on an SSLSocket.
 */
package app.net;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;
import android.widget.AutoCompleteTextView;

import javax.net.ssl.SSLSocket;

public abstract class WindowInsetsHelper {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The new builder starts with every inset of the given WindowInsets, so setters only override
     * what they touch.
     */
    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setInputMethodNeeded(AutoCompleteTextView autoCompleteTextView) {
        // Mode 2 is ListPopupWindow.INPUT_METHOD_NOT_NEEDED, so the dropdown does not need to
        // interact with the soft keyboard.
        autoCompleteTextView.setInputMethodMode(2);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // The socket must come from the platform's TLS provider; otherwise SSLSockets throws
        // IllegalArgumentException.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
