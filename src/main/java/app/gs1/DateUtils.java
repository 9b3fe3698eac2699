package app.gs1;

import android.text.TextUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * Dates of the server (ISO yyyy-MM-dd'T'HH:mm:ss) and of the screens (dd.MM.yyyy). The server's
 * "no date" is 0001-01-01T00:00:00; an empty string and null mean the same.
 */
public final class DateUtils {
    public static final LocalDateTime EMPTY_DATE = LocalDateTime.of(1, 1, 1, 0, 0, 0);
    public static final LocalDateTime EMPTY_VALUE = EMPTY_DATE;

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtils() {
    }

    public static boolean isEmptyDate(String date) {
        return TextUtils.isEmpty(date) || date.trim().isEmpty() || date.startsWith("0001-01-01") || date.startsWith("01.01.0001");
    }

    public static boolean isEmptyDate(LocalDateTime date) {
        return date == null || date.getYear() <= 1;
    }

    public static boolean isNullOrEmpty(String date) {
        return isEmptyDate(date);
    }

    public static boolean isNullOrEmpty(LocalDateTime date) {
        return isEmptyDate(date);
    }

    public static boolean isEmpty(String date) {
        return isEmptyDate(date);
    }

    public static boolean isEmpty(LocalDateTime date) {
        return isEmptyDate(date);
    }

    public static boolean isDefaultDate(String date) {
        return isEmptyDate(date);
    }

    /** True for a real date: set, and not the server's "no date". */
    public static boolean isValidDate(String date) {
        return !isEmptyDate(date) && parse(date) != null;
    }

    public static boolean isValidDate(LocalDateTime date) {
        return !isEmptyDate(date);
    }

    /** True while a portion waits for processing: its processing date is still the empty one. */
    public static boolean isDateProcessed(LocalDateTime date) {
        return isEmptyDate(date);
    }

    public static boolean isDateSet(LocalDateTime date) {
        return !isEmptyDate(date);
    }

    /** True when the date is missing or could not be read. */
    public static boolean isInvalid(LocalDateTime date) {
        return isEmptyDate(date);
    }

    /** Reads dd.MM.yyyy as well as ISO dates with or without time; null when it is none of them. */
    public static LocalDateTime parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String s = text.trim();
        try {
            if (s.length() == 10 && s.charAt(2) == '.') {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd.MM.yyyy")).atStartOfDay();
            }
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay();
            }
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s, DateTimeFormatter.ofPattern(ISO));
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** The date written with the pattern; "" when it is empty. */
    public static String parse(LocalDateTime date, String pattern) {
        return format(date, pattern);
    }

    public static LocalDateTime parseDate(String text) {
        return isEmptyDate(text) ? null : parse(text);
    }

    /** The day of the date, for grouping by day. */
    public static LocalDateTime parseDate(LocalDateTime date) {
        return truncateToDay(date);
    }

    public static LocalDateTime parseShelfLife(String text) {
        return parseDate(text);
    }

    public static LocalDateTime formatOrEmpty(String text) {
        return parseDate(text);
    }

    public static String format(LocalDateTime date, String pattern) {
        if (isEmptyDate(date)) {
            return "";
        }
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatDate(LocalDateTime date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(String date, String pattern) {
        return format(parseDate(date), pattern);
    }

    public static String reformat(String date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String reformat(LocalDateTime date, String pattern) {
        return format(date, pattern);
    }

    /** The day of a date as yyyy-MM-dd, so that the two notations compare equal; "" when empty. */
    public static String normalizeDate(String date) {
        return format(parseDate(date), "yyyy-MM-dd");
    }

    public static LocalDateTime truncateToDay(LocalDateTime date) {
        return date == null ? null : date.truncatedTo(ChronoUnit.DAYS);
    }

    public static LocalDateTime startOfDay(LocalDateTime date) {
        return truncateToDay(date);
    }
}
