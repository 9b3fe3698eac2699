/*
 * A container operation request that also carries a fixed-size array of tares, keeping only those
 * with a positive quantity.
 */
package com.norlanix;

import java.util.ArrayList;

public class TareOperationData extends ContainerOperationRequest {
    private final TareInfo3[] tareData;

    public TareOperationData(String str, String str2, String str3, Iterable<TareInfo3> iterable, int i, ArrayList<ContainerInfo2> arrayList) {
        super(str, str2, str3, arrayList);
        // The array has exactly i slots and is filled in iteration order. With i = 3 and
        // quantities 2, 0, 5, it holds the first and third tares and then null.
        TareInfo3[] tares = new TareInfo3[i];
        this.tareData = tares;
        int i2 = 0;
        for (TareInfo3 tare: iterable)
            if (tare.Qty.intValue() > 0) {
                tares[i2] = tare;
                i2++;
            }
    }
}
