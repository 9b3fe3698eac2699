/*
 * Response wrapper whose payload is an ArrayList of LocationPercentComment, returned by getValue.
 */
package com.norlanix;

import java.util.ArrayList;

public class ListResponse extends ResponseBase {

    public ArrayList<LocationPercentComment> value;

    @Override
    public ArrayList<LocationPercentComment> getValue() {
        return value;
    }
}
