/*
 * Response wrapper whose getValue returns the DocumentInfo held in value.
 */
package com.norlanix;

public class PalletizeResponse extends ResponseBase {
    public DocumentInfo value;

    @Override
    public DocumentInfo getValue() {
        return value;
    }
}
