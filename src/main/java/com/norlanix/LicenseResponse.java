/*
 * Server response whose getValue returns the LicenseInfo payload.
 */
package com.norlanix;

public class LicenseResponse extends ResponseBase {

    public LicenseInfo value;

    @Override
    public Object getValue() {
        return value;
    }
}
