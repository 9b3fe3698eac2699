/*
 * Response wrapper whose getValue returns the resource assignment list last passed to setValue, or
 * null before any set.
 */
package com.norlanix;

import java.util.ArrayList;

public class ListValueHolder extends ResponseBase {

    private ArrayList<ResourceAssignment> value;
    public void setValue(ArrayList<ResourceAssignment> value) {
        this.value = value;
    }
    @Override
    public ArrayList<ResourceAssignment> getValue() {
        return value;
    }
}
