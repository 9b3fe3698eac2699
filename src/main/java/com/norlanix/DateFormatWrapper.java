package com.norlanix;

import java.time.format.DateTimeFormatter;

/**
 * Holds a single formatter, fixed at construction.
 */
public final class DateFormatWrapper {
    public final DateTimeFormatter formatter;

    public DateFormatWrapper(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }
}
