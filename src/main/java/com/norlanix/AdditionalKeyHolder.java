/*
 * Wraps one string value that is set once in the constructor.
 */
package com.norlanix;

public class AdditionalKeyHolder {

    private final String additionalKeyBc;

    public AdditionalKeyHolder(String additionalKeyBc) {
        this.additionalKeyBc = additionalKeyBc;
    }
}
