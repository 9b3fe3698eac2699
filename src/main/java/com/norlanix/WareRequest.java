/*
 * Request holding a single ware uid, which is final and set by the constructor.
 */
package com.norlanix;

public class WareRequest {
    final String wareUid;
    public WareRequest(String wareUid) {
        this.wareUid = wareUid;
    }
}
