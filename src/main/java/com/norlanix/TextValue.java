/*
 * Response whose payload is one string value, returned by getValue.
 */
package com.norlanix;

public class TextValue extends ResponseBase
{
    String value;

    @Override
    public String getValue() {
        return value;
    }
}
