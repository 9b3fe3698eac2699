/*
 * Adds a last-action date-time string, empty by default and read only through its getter.
 */
package com.norlanix;

public abstract class TimedResponseBase extends ResponseBase {
    private String DateTimeLastAction = "";

    public String getDateTimeLastAction() {
        return DateTimeLastAction;
    }
}
