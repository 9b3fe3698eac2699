package app.gs1;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only a date in the form dd.MM.yyyy be typed: digits and dots, at most 10 characters.
 */
public final class DateInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isDigit(ch) || ch == '.') {
                kept.append(ch);
            }
        }
        int room = 10 - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
