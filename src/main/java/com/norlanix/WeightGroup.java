/*
 * Groups goods under one weight code and weight. The weight arrives as a primitive, so the stored
 * Double is never null.
 */
package com.norlanix;

import java.util.ArrayList;

public class WeightGroup {
    public final String codWeight;
    public final Double weight;
    public final ArrayList<GoodItem> goods;

    public WeightGroup(String codWeight, double weight, ArrayList<GoodItem> goods) {
        this.codWeight = codWeight;
        this.weight = weight;
        this.goods = goods;
    }
}
