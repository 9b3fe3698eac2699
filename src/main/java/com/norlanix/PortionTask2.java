/*
 * A task portion: one good's planned and actual quantity in a container and tare within a movement
 * document, plus processing flags. checkQty decides whether the actual quantity is acceptable,
 * exactly for piece goods and within percentage tolerances otherwise. Identity rests on the
 * portion, task and good uids only. The copy constructor duplicates a portion, but alreadyOpened
 * always starts as false.
 */
package com.norlanix;

import java.time.LocalDateTime;
import java.util.Objects;

public class PortionTask2 implements Comparable<PortionTask2> {
   public String uidPortionTask;
   /**
    * Starts as "" instead of null in every constructor except the full one, which takes the given
    * value.
    */
   public String uidTask = "";
   public String uidDocMovement;
   public String uidDoc;
   public String goodUid;
   public String goodName;
   public double qtyFact;
   public double qtyPlan;
   public double qtyRefrigerents;
   public String uidContainer;
   public String container;
   public String containerBarcode;
   public String uidTare;
   public String tare;
   public String commentProcessing = "";
   public LocalDateTime dateProcessing;
   /**
    * A Boolean, so it may also be null when the source gives no value.
    */
   public Boolean tareAssigned;
   public double overstockPercent;
   public double underweightPercent;
   public WareInfo.WareKind type;
   public boolean completedReplacement;
   public boolean packagingPassed;
   public boolean alreadyOpened;
   public boolean completedAllReplacement;
   public boolean termoContainer;

   /**
    * Only WareKind.PIECE needs an exact match. Every other kind, null included, takes the
    * tolerance path.
    */
   public boolean checkQty() {
      if (type == WareInfo.WareKind.PIECE) {
         return qtyPlan == qtyFact;
      }
      // Weighted goods are accepted within the underweight/overstock tolerance
      double min = qtyPlan - ((qtyPlan * underweightPercent) / 100.0);
      // Example: plan 10, underweight 5 and overstock 10 give min 9.5 and max 11. A fact of 9.4
      // fails and 10.8 passes. Both limits are inclusive.
      double max = qtyPlan + ((qtyPlan * overstockPercent) / 100.0);
      // A zero plan accepts any fact. This test runs after the limits are computed, and those
      // limits would both be 0.
      if (qtyPlan == 0.0) {
         return true;
      }
      return qtyFact >= min && qtyFact <= max;
   }

   @Override
   public int compareTo(PortionTask2 o) {
      return 0;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || this.getClass() != obj.getClass()) {
         return false;
      }
      // Only the portion, task and good uids are compared. Two copies of the same portion with
      // different quantities or flags are equal.
      PortionTask2 portionTask2 = (PortionTask2)obj;
      if (!Objects.equals(uidPortionTask, portionTask2.uidPortionTask)) {
         return false;
      }
      if (!Objects.equals(uidTask, portionTask2.uidTask)) {
         return false;
      }
      return Objects.equals(goodUid, portionTask2.goodUid);
   }

   /**
    * Built from the same three uids as equals, so equal portions hash alike.
    */
   @Override
   public int hashCode() {
      return Objects.hash(uidPortionTask, uidTask, goodUid);
   }

    /**
     * Maps the loader's field values one to one. termoContainer is not a parameter and stays
     * false.
     */
    public PortionTask2(String uid_portion_task, String uid_task, String uid_doc_movement, String uid_doc, String uid_good, String uid_good_name, double qty, double qty_of_plan, double qty_of_refrigerents, String uid_container, String container, String container_bar_code, String uid_tare, String tare, String comment_processing, LocalDateTime date_processing, Boolean tare_assigned, double overstock_percent, double underweight_percent, WareInfo.WareKind type, boolean completed_replacement, boolean packaging_passed, boolean completed_all_replacement) {
        this.uidPortionTask = uid_portion_task;
        this.uidTask = uid_task;
        this.uidDocMovement = uid_doc_movement;
        this.uidDoc = uid_doc;
        this.goodUid = uid_good;
        this.goodName = uid_good_name;
        this.qtyFact = qty;
        this.qtyPlan = qty_of_plan;
        this.qtyRefrigerents = qty_of_refrigerents;
        this.uidContainer = uid_container;
        this.container = container;
        this.containerBarcode = container_bar_code;
        this.uidTare = uid_tare;
        this.tare = tare;
        this.commentProcessing = comment_processing;
        this.dateProcessing = date_processing;
        this.tareAssigned = tare_assigned;
        this.overstockPercent = overstock_percent;
        this.underweightPercent = underweight_percent;
        this.type = type;
        this.completedReplacement = completed_replacement;
        this.packagingPassed = packaging_passed;
        // A freshly built portion always counts as not yet opened.
        this.alreadyOpened = false;
        this.completedAllReplacement = completed_all_replacement;
    }

    /**
     * A field-by-field copy. Reference fields such as strings and the LocalDateTime are shared
     * with the source, not cloned.
     */
    public PortionTask2(PortionTask2 portionTask2) {
        this.uidPortionTask = portionTask2.uidPortionTask;
        this.uidTask = portionTask2.uidTask;
        this.uidDocMovement = portionTask2.uidDocMovement;
        this.uidDoc = portionTask2.uidDoc;
        this.goodUid = portionTask2.goodUid;
        this.goodName = portionTask2.goodName;
        this.qtyFact = portionTask2.qtyFact;
        this.qtyPlan = portionTask2.qtyPlan;
        this.qtyRefrigerents = portionTask2.qtyRefrigerents;
        this.uidContainer = portionTask2.uidContainer;
        this.container = portionTask2.container;
        this.containerBarcode = portionTask2.containerBarcode;
        this.uidTare = portionTask2.uidTare;
        this.tare = portionTask2.tare;
        this.commentProcessing = portionTask2.commentProcessing;
        this.dateProcessing = portionTask2.dateProcessing;
        this.tareAssigned = portionTask2.tareAssigned;
        this.overstockPercent = portionTask2.overstockPercent;
        this.underweightPercent = portionTask2.underweightPercent;
        this.type = portionTask2.type;
        this.completedReplacement = portionTask2.completedReplacement;
        this.packagingPassed = portionTask2.packagingPassed;
        // alreadyOpened is reset, not copied, so a copy starts as not opened even when the source
        // was opened.
        this.alreadyOpened = false;
        this.completedAllReplacement = portionTask2.completedAllReplacement;
        this.termoContainer = portionTask2.termoContainer;
    }

    /**
     * uidTask starts as an empty string; uidPortionTask stays null, which marks a blank portion
     * (no portion chosen) for the code that tests it.
     */
    public PortionTask2() {
        // Also sets commentProcessing to "", and every number and flag keeps its Java default.
        this.uidTask = "";
        this.commentProcessing = "";
    }
}
