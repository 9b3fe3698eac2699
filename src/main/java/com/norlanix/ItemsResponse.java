/*
 * Server response whose payload is an array of report rows.
 */
package com.norlanix;

public class ItemsResponse extends ResponseBase {
    public ReportRow[] value;

    @Override
    public ReportRow[] getValue() {
        return value;
    }
}
