/*
 * Holds one tare container row and defines the identity used when rows are merged. Two rows are
 * equal, and hash alike, when both their task guid and tare guid match, regardless of their names,
 * quantities or container fields.
 */
package com.norlanix.containersPurpose;

import androidx.annotation.Keep;

import com.norlanix.WareLine;

import java.util.Objects;

@Keep
public class ContainerPurposeRepository$TableTareContainer {
   public String containerTare;
   public String containerTarebc;
   public String guidTare;
   public String guidTaskTare;
   public String nameTare;
   public double qtyRefrigerantTare;
   /**
    * Counts the rows folded into this one; both constructors start it at 1.0, and nothing in this
    * class changes it afterwards.
    */
   public double qtyTare;

   public ContainerPurposeRepository$TableTareContainer(String guidTaskTare, String guidTare, String nameTare, double qtyRefrigerantTare, String containerTare, String containerTarebc) {
      this.guidTaskTare = guidTaskTare;
      this.guidTare = guidTare;
      this.nameTare = nameTare;
      this.qtyRefrigerantTare = qtyRefrigerantTare;
      this.containerTare = containerTare;
      this.containerTarebc = containerTarebc;
      this.qtyTare = 1.0d;
   }

   public ContainerPurposeRepository$TableTareContainer(WareLine rawData) {
      this.guidTaskTare = rawData.guid_Task_Tare;
      this.guidTare = rawData.guid_Tare;
      this.nameTare = rawData.name_Tare;
      this.qtyRefrigerantTare = rawData.qty_refrigerant_Tare;
      this.containerTare = rawData.container_Tare;
      this.containerTarebc = rawData.container_Tare_bc;
      this.qtyTare = 1.0d;
   }

   @Override // java.lang.Object
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      ContainerPurposeRepository$TableTareContainer other = (ContainerPurposeRepository$TableTareContainer) obj;
      // Objects.equals lets either guid be null, and two nulls match. hashCode uses the same two
      // fields, so list lookups and hash-based collections agree.
      return Objects.equals(this.guidTaskTare, other.guidTaskTare) && Objects.equals(this.guidTare, other.guidTare);
   }

   @Override // java.lang.Object
   public int hashCode() {
      return Objects.hash(this.guidTaskTare, this.guidTare);
   }
}
