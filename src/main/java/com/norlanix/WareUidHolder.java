/*
 * Carries a single ware UID in a final field set by the constructor.
 */
package com.norlanix;

public class WareUidHolder {
    final String WareUID;

    public WareUidHolder(String WareUID) {
        this.WareUID = WareUID;
    }
}
