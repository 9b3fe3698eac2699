package com.norlanix;

import j$.time.format.DateTimeFormatter;

/**
 * Holds a single formatter, fixed at construction.
 */
public final class DateFormatWrapper {
    public final DateTimeFormatter formatter;

    public DateFormatWrapper(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }
}
