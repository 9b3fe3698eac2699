/*
 * Extends BaseUnit with a flag that marks the unit as a return.
 */
package com.norlanix;

public class ReturnItem extends BaseUnit {
    public boolean isReturn;

    public ReturnItem(String str, String str2, String str3, boolean z) {
        super(str, str2, str3);
        this.isReturn = z;
    }
}
