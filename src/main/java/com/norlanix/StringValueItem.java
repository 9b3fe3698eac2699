/*
 * Response that carries one string value, returned through the getValue override.
 */
package com.norlanix;

public class StringValueItem extends ResponseBase {
    String value;

    @Override
    public String getValue() {
        return value;
    }
}
