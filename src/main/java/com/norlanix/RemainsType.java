/*
 * Lists four kinds of remains: item, location, empty and CheckPBL.
 */
package com.norlanix;

public enum RemainsType {
    ItemRemains,
    LocationRemains,
    Empty,
    CheckPBL
}
