/*
 * Builds a DocumentRequest2 from one string and one flag, fixes the remaining arguments to 0,
 * empty strings and false, and adds OnlyByCurrentShipping.
 */
package com.norlanix;

public class ShippingContainerInfo extends DocumentRequest2 {
    final Boolean OnlyByCurrentShipping;

    public ShippingContainerInfo(String str, Boolean bool, Boolean bool2) {
        super(0, str, "", "", "", bool, false);
        this.OnlyByCurrentShipping = bool2;
    }
}
