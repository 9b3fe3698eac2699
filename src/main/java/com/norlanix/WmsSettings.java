/*
 * Server-provided WMS options held as public fields with no logic. Unset primitive flags default
 * to false, the timeout to 0, and strings and lists to null.
 */
package com.norlanix;

import java.util.List;

public  class WmsSettings {
   public boolean UseBlockOversize;
   public boolean PermissionReplacementCell;
   public boolean tryToParseAsGs1WithoutPrefix;
   public List<String> batchPropertyTemplates;
   public boolean forbidToChooseUnscannedCargo;
   public boolean disableOversizedInventoryTaking;

   public String routeSheetAdditionalKey;
   public boolean clearRouteSheetAdditionalKeyAfterCargoScan;

   public boolean barcodeContainsSpaces;

   public boolean autoOpenMovingConteiner;
   public String serialNumberForSkipInput;

   public boolean spotControlCargo;
   public boolean disableTaskSuspense;

   public boolean useIssuanceOfTasks;
   public boolean nonPriorityPhotoDisplay;
   /**
    * Boxed, so unlike the primitive flags it can be null, and unboxing a null value throws
    * NullPointerException.
    */
   public Boolean manualSeriesEntryDenied;
   public boolean useSIPCallPhone;
   /**
    * Stays 0 when not provided; this class fixes no unit for it.
    */
   public int notificationCheckTimeout;
   public boolean blindСontrol;
   public boolean substituteMinCoeffUnitStore;
   public boolean allowAddWork;
   public boolean allowCollaboration;
   public boolean UseTemporaryBC;
   public boolean addInventory;
   public boolean UseChoiseMech;
   public String cellZ;
   public boolean useItemPackings;
   public boolean useItemStatus;
}
