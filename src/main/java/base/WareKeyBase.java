package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the small value classes (keys and records) that compare by their fields, with the
 * field and layout helpers their screens share.
 */
public abstract class WareKeyBase {

    public static boolean isEmpty(TextView field) {
        return field.getText() == null || field.getText().length() == 0;
    }

    public static boolean isEmptyText(TextView field) {
        return isEmpty(field);
    }

    /** True when the field holds nothing but blanks. */
    public static boolean isBlank(TextView field) {
        return field.getText() == null || field.getText().toString().trim().isEmpty();
    }

    public static boolean isBlankInput(TextView field) {
        return isBlank(field);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder concatParts(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
