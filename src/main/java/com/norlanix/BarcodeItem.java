/*
 * A unit reference that also carries one barcode, its ratio, its owner, a barcode list, its base
 * unit and its size, weight and capacity. Each constructor fills only part of it and leaves the
 * other fields at their Java defaults. Equality and hashing use uid and barcode together.
 */
package com.norlanix;

import java.util.Objects;

import java.util.List;

public class BarcodeItem extends BaseUnit {
   public String barcode;
   public String wareUid;
   public double ratio;
   public WareInfo2 owner;
   public List<String> barcodes;
   public BaseUnit baseUnit;
   public boolean filled;
   public double length;
   public double width;
   public double height;
   public double weight;
   public double capacity;
   public boolean base;

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || this.getClass() != obj.getClass()) {
         return false;
      }
      // This replaces the lenient BaseUnit.equals: uid and barcode must both match exactly. So the
      // same unit with two barcodes gives two distinct items, and blank and empty-GUID uids do not
      // match.
      BarcodeItem item1 = (BarcodeItem)obj;
      if (!Objects.equals(uid, item1.uid)) {
         return false;
      }
      return Objects.equals(barcode, item1.barcode);
   }

   @Override
   public int hashCode() {
      return Objects.hash(uid, barcode);
   }

    /**
     * Takes uid, name and ratio from the measure record. No barcode or dimensions are set.
     */
    public BarcodeItem(GoodMeasure goodRecord) {
        super(goodRecord.measureUid, goodRecord.measure_name);
        this.ratio = goodRecord.measure_koef;
    }

    public BarcodeItem(String uid, String name, double koef) {
        super(uid, name);
        this.ratio = koef;
    }

    public BarcodeItem(String uid, String name, WareInfo2 owner, List<String> barcodes) {
        super(uid, name);
        this.owner = owner;
        this.barcodes = barcodes;
    }

    public BarcodeItem(String uid, String name) {
        super(uid, name);
    }
}
