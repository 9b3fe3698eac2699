/*
 * Response wrapper whose getValue returns the list of Tare entries held in value.
 */
package com.norlanix;

import java.util.ArrayList;

public class TareListValue extends ResponseBase {
    public ArrayList<Tare> value;

    @Override
    public ArrayList<Tare> getValue() {
        return this.value;
    }
}
