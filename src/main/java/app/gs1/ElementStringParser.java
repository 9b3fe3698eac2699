/*
 * Reads fields from an element string in sequence, using position as a cursor shared by the reader
 * methods, each of which moves it past what it consumed. readField and readNumericField stop at a
 * 0x1D or '^' separator without consuming it, so skipGroupSeparator is needed before the next
 * field. The static parseExpiryDate stands apart and turns YYMMDD text, with optional hour, minute
 * and second pairs, into a LocalDateTime.
 */
package app.gs1;

import android.text.TextUtils;

import com.norlanix.App;
import com.norlanix.R;

import java.time.LocalDateTime;

public final class ElementStringParser {
    public final String data;

    public int position = 0;

    public ElementStringParser(String data) {
        this.data = data;
    }

    /**
     * The first six chars are year, month and day, and hour, minute and second are read only when
     * the text reaches 8, 10 or 12 chars. Years 51 to 99 map to the 1900s and the others to the
     * 2000s, so "991231" gives 1999-12-31 and "250630" gives 2025-06-30 at midnight.
     */
    public static LocalDateTime parseExpiryDate(final String s) {
        int year;
        int month;
        int day;

        int hour;
        int minute;
        int second;

        int century;

        try {
            year = Integer.parseInt(s.substring(0, 2));
            month = Integer.parseInt(s.substring(2, 4));
            day = Integer.parseInt(s.substring(4, 6));

            hour = (s.length() >= 8) ? Integer.parseInt(s.substring(6, 8)) : 0;
            minute = (s.length() >= 10) ? Integer.parseInt(s.substring(8, 10)) : 0;
            second = (s.length() >= 12) ? Integer.parseInt(s.substring(10, 12)) : 0;

            if (year >= 51 && year <= 99) {
                century = 1900;
            } else if (year >= -99 && year <= -50) {
                century = 2100;
            } else {
                century = 2000;
            }
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException(App.instance.getString(R.string.cannotParseDate));
        }

        year += century;

        // A day of 00 stands for the last day of the month
        boolean lastDayOfMonth = day == 0;
        if (lastDayOfMonth) {
            day = 1;
        }

        try {
            LocalDateTime date = LocalDateTime.of(year, month, day, hour, minute, second);
            // For example, "240200" is first built as 2024-02-01, then adding one month and
            // subtracting one day gives 2024-02-29.
            if (lastDayOfMonth) {
                date = date.plusMonths(1).minusDays(1);
            }
            return date;
        } catch (IllegalArgumentException ex2) {
            throw new IllegalArgumentException(App.instance.getString(R.string.invalidDateValue));
        }
    }

    // Reads an integer packed as 13-bit chunks in chars at or above 0xD800, ended by a char below 0xD800
    public int readVarInt() {
        char first = data.charAt(position++);
        if (first < 0xD800) {
            return first;
        }

        // Only the low 13 bits of each leading char count, while the closing char adds its whole
        // value. For example, 0xE005 followed by 0x0002 gives 5 | (2 << 13) = 16389.
        int result = first & 0x1fff;
        int shift = 13;

        while (true) {
            char next = data.charAt(position++);
            if (next < 0xD800) {
                return result | (next << shift);
            }

            result |= (next & 0x1fff) << shift;
            shift += 13;
        }
    }

    public String readField(int minLength, int maxLength) {
        int length = 0;
        int startPosition = position;

        // Stops after maxLength chars, at the end of data, or at a 0x1D or '^' separator. For
        // example, on "ABC^DEF" from position 0 with bounds 1 and 20 it returns "ABC" and leaves
        // position on the '^' at 3.
        while (length < maxLength && startPosition < data.length() && data.charAt(startPosition) != (char) 0x1d && data.charAt(startPosition) != '^') {
            length++;
            startPosition++;
        }

        if (length < minLength) {
            if (minLength == maxLength) {
                throw new IllegalArgumentException(App.instance.getString(R.string.fieldIsShorterThanExpected, minLength));
            } else {
                throw new IllegalArgumentException(App.instance.getString(R.string.fieldIsShorterThanMinimumLength, minLength));
            }
        }

        String field = data.substring(position, startPosition);
        position = startPosition;
        return field;
    }

    public int readDigit() {
        // Position moves past the char even when it is not a digit and the call throws.
        char ch = data.charAt(position++);
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }

        throw new IllegalArgumentException(App.instance.getString(R.string.expectedDigitError));
    }

    public String readNumericField(int minLength, int maxLength) {
        String field = readField(minLength, maxLength);
        // An empty result can only reach this check when minLength is 0, since readField throws
        // first otherwise.
        if (TextUtils.isEmpty(field)) {
            throw new IllegalArgumentException(App.instance.getString(R.string.cannotParseDate));
        } else {
            for (int i = 0; i < field.length(); i++) {
                char ch = field.charAt(i);
                if (ch < '0' || ch > '9') {
                    throw new IllegalArgumentException(App.instance.getString(R.string.cannotParseDate));
                }
            }
        }

        return field;
    }

    public void skipGroupSeparator() {
        // Skips at most one separator and does nothing at the end of data.
        if (position < data.length() && (data.charAt(position) == (char) 0x1d || data.charAt(position) == '^')) {
            position++;
        }
    }
}
