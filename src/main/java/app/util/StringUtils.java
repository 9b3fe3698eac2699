/*
 * Static text helpers shared by the screens. Most join parts with plain concatenation or a
 * StringBuilder, and several only pass to another. Others check whether a field is empty, write a
 * debug entry, inflate rows, and apply a transition's visibility state to a view.
 */
package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text helpers shared by the screens: joining parts, field checks, and the layout inflation of
 * list rows.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The length of the text plus extra, the room a message built around it needs. */
    public static int computeLength(String text, int extra) {
        // String.valueOf turns a null text into "null", so null counts as four characters: with
        // extra 5, "abc" gives 8 and null gives 9.
        return String.valueOf(text).length() + extra;
    }

    public static int lengthPlus(String text, int extra) {
        return computeLength(text, extra);
    }

    /**
     * Only the parent's context is used. With attachToRoot false the inflated layout's root comes
     * back; with true, root itself is returned.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String concat(String first, Object second) {
        // Plain concatenation, so a null part appears as "null" in the result.
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * The builder is changed in place and keeps the appended text after the call.
     */
    public static String appendAndToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** E.g. location "A-01" with suffix " / C7" gives "A-01 / C7". */
    public static String buildLocation(StringBuilder builder, String location, String suffix) {
        return builder.append(location).append(suffix).toString();
    }

    public static String buildLocationText(StringBuilder builder, String location, String suffix) {
        return buildLocation(builder, location, suffix);
    }

    public static StringBuilder joinParts(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder buildKey(String first, String second, String third) {
        return joinParts(first, second, third);
    }

    /**
     * E.g. prefix "row" with index 3 gives "row3".
     */
    public static String buildIndexedKey(String prefix, int index) {
        return prefix + index;
    }

    public static boolean isEmptyText(TextView field) {
        // Only null or zero-length text counts as empty; a field of spaces does not.
        return field.getText() == null || field.getText().length() == 0;
    }

    public static boolean isEmptyInput(TextView field) {
        return isEmptyText(field);
    }

    /** Notes a value of the screen state in the debug log. */
    public static void record(String name, int value) {
        // Entries go under the tag WMS, e.g. name "count" with value 3 logs "count=3".
        Log.d("WMS", name + "=" + value);
    }

    /**
     * Applies a visibility state of a fragment transition to its view: 1 removes it from its
     * parent, 2 shows it, 3 hides it (GONE), 4 makes it invisible.
     */
    public static void setLayerType(View view, int state) {
        // State 0 or any unlisted value falls to the default and makes the view invisible.
        switch (state) {
            case 1:
                // A view with no parent, or a parent that is not a ViewGroup, is left untouched.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 2:
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                view.setVisibility(View.GONE);
                return;
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
