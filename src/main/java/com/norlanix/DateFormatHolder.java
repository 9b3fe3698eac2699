package com.norlanix;

import java.time.format.DateTimeFormatter;

/**
 * Holds a single formatter, fixed at construction.
 */
public final class DateFormatHolder {
    public final DateTimeFormatter formatter;

    public DateFormatHolder(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }
}
