/*
 * Pairs a ware identifier with a photo number.
 */
package com.norlanix;

public class WarePhoto {
    int photoNumber;
    String wareUid;

    public WarePhoto(String str, int i) {
        this.wareUid = str;
        this.photoNumber = i;
    }
}
