/*
 * Immutable value type over five ware attributes, buildable from a WareInfo2. equals, hashCode and
 * toString all work from the same ordered array that fieldValues returns, so a new field must be
 * added there to take part in any of them.
 */
package com.norlanix;

import base.WareKeyBase;

import java.util.Arrays;

public final class WareParameters extends WareKeyBase {
   private final String uid;
   private final String kind;
   private final String subkind;
   private final boolean noBarcode;
   private final String storage_period;

   public WareParameters(String uid, String kind, String subkind, boolean noBarcode, String storage_period) {
      super();
      this.uid = uid;
      this.kind = kind;
      this.subkind = subkind;
      this.noBarcode = noBarcode;
      this.storage_period = storage_period;
   }

   public static WareParameters fromWareParameters(WareInfo2 info) {
      return new WareParameters(info.uid, info.kind, info.subkind, info.noBarcode, info.storage_period);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      label26: {
         result = false;
         if (other != null) {
            // Equality requires exactly this class; null also gives false.
            if (WareParameters.class != other.getClass()) {
               break label26;
            }

            // Compares all five values element by element, with noBarcode boxed as a Boolean.
            result = Arrays.equals(this.fieldValues(), ((WareParameters)other).fieldValues());
         }

         return result;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Adds the class hash to 31 times the array hash, so equal objects hash alike.
      return WareParameters.class.hashCode() + Arrays.hashCode(this.fieldValues()) * 31;
   }

   public String kind() {
      return this.kind;
   }

   public boolean noBarcode() {
      return this.noBarcode;
   }

   public String storage_period() {
      return this.storage_period;
   }

   public String subkind() {
      return this.subkind;
   }

   @Override
   public final String toString() {
      Object[] values = this.fieldValues();
      String[] names;
      if ("uid;kind;subkind;noBarcode;storage_period".length() == 0) {
         names = new String[0];
      } else {
         // Names are matched to fieldValues by position, so both must list the fields in the same
         // order. The output looks like WareParameters[uid=u1, kind=k, subkind=s, noBarcode=false,
         // storage_period=p].
         names = "uid;kind;subkind;noBarcode;storage_period".split(";");
      }

      StringBuilder builder = new StringBuilder();
      builder.append(WareParameters.class.getSimpleName());
      builder.append("[");
      int index = 0;

      while(true) {
         int length = names.length;
         if (index >= length) {
            builder.append("]");
            return builder.toString();
         }

         builder.append(names[index]);
         builder.append("=");
         builder.append(values[index]);
         // No separator is added after the last pair.
         if (index != length - 1) {
            builder.append(", ");
         }

         ++index;
      }
   }

   public String uid() {
      return this.uid;
   }

   public final Object[] fieldValues() {
      return new Object[]{this.uid, this.kind, this.subkind, this.noBarcode, this.storage_period};
   }
}
