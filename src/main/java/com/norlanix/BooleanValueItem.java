/*
 * A timed response carrying a nullable Boolean, which getValue returns as is.
 */
package com.norlanix;

public class BooleanValueItem extends TimedResponseBase {
    public Boolean value;

    @Override // com.norlanix.TimedResponseBase
    public Boolean getValue() {
        return this.value;
    }
}
