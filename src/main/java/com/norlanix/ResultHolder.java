/*
 * Plain holder for a PortionTaskGroups result in value.
 */
package com.norlanix;

public class ResultHolder {

    public PortionTaskGroups value;

}
