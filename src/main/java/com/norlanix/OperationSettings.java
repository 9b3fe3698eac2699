/*
 * Plain settings holder whose enum fields Gson maps from the exact strings in their SerializedName
 * annotations. Most members are independent flags, while a few carry non-trivial defaults set at
 * declaration.
 */
package com.norlanix;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Settings for one operation, as the server sends them. Fields start at the value shown, or at
 * false, 0 or null, until something sets them.
 */
public class OperationSettings {
    public Location allowedGroupOfLocationsForSubstitution;
    public ZoneType allowedZoneForSubstitution;
    public boolean denyManualEntryGood;
    public boolean denyManualEntrySource;
    public boolean denyManualEntryDestination;
    public boolean autoCommit;
    public boolean autoShowKeyboard;
    public boolean allowStatusChange;
    public boolean allowProductReplacement;
    public boolean allowJobCancellation;
    public boolean requestDocumentNumberSelection;
    public boolean autocomplete_source_cell;
    public boolean autocomplete_destination_cell;
    public boolean print_barcodes;
    public boolean autofill_qty_piece_goods;
    public boolean autofill_plan_qty;
    public boolean displayCargoShipment;
    public int maxLinesNumberInCargo;
    public boolean allowTaskPrinting;
    public boolean autofillQtyFromPreviousOperation; // Автовподстановка1
    public boolean autofillLotParametersFromPreviousOperation; // Автовподстановка2

    public boolean allowToLeaveProductInLocation;
    public boolean compulsory_use_portable_container;
    public boolean allow_to_empty_portable_container;

    public boolean substitute_destination_location;
    public boolean use_multiple_scanning;

    // настройки печати
    public boolean usePortablePrinters;
    /**
     * Starts as an empty array rather than null, so reading it before assignment yields zero
     * printers.
     */
    public String[] portablePrinters = new String[0];

    public boolean autoPrint;
    public boolean blockNextTaskStageUnderResource;
    public boolean big_data;
    public boolean use_tare;
    public boolean tareForced;
    /**
     * Gives the unit of deviationTolerance; it stays null until set, in which case no unit is
     * named.
     */
    public ToleranceUnit deviationToleranceType;
    public boolean use_serial_numbers;
    public String available_PS = "1111";
    public boolean auto_opening_form_VGH;
    public boolean ban_changes_type_shelf_life;
    public boolean еnterSeriesShelfLife;
    public boolean separate_container_for_confirming;
    public boolean allow_viewing_balances;
    public GroupingMode transpostUnitRestriction;

    public boolean requestInfoAboutCargoPlace;
    public boolean to_ask_print_cargo_place;
    public boolean useAssignmentTareForTask;
    /**
     * The value is interpreted in the unit named by deviationToleranceType, PERCENT or KG.
     */
    public double deviationTolerance = 100.0;
    public boolean show_additional_info;
    public boolean change_executor;
    /**
     * Built with three empty strings, so the default executor is a non-null object even before
     * assignment.
     */
    public UserInfo change_executor_resource_default = new UserInfo("", "", "");
    public boolean requestContainer;
    public boolean allowNextStageWithMech;
    public boolean allowAddingSerialNumbersNotFromStock;
    public boolean allowUnfilledWdParameters;
    public boolean useTransportsUnits;
    public boolean showProductCategoryInsteadOfLocation;
    public boolean dontAskLocationSubstituteConfirmation;
    public boolean lockTaskUnderResource;
    public boolean generateContainersByBaseUnit;
    /**
     * These lists and arrays stay null until set, so readers must check for null.
     */
    public ArrayList<RouteTarget> settingsWorks;
    public OperationSetting[] setting_PS;

    public boolean barcodeContainsSpaces;
    public boolean formSynetor;
    public boolean synetorCommitButton;
    public boolean synetorScanContainer;
    public boolean synetorScanGoods;
    public boolean usePortableContainer;
    public boolean clusterPicking;
    public boolean tareForTaskSimpleChoiceMode;

    // Тип группировки задания по транспортным единицам
    public enum GroupingMode {
        @SerializedName("BY_WAVE")
        BY_WAVE,

        @SerializedName("BY_DELIVERY")
        BY_DELIVERY,

        @SerializedName("BY_ROUTE")
        BY_ROUTE,

        @SerializedName("BY_ROUTE_SHEET")
        BY_ROUTE_SHEET
    }

    /**
     * Paired with deviationTolerance to say whether that number is a percentage or kilograms.
     */
    public enum ToleranceUnit {
        @SerializedName("PERCENT")
        PERCENT,

        @SerializedName("KG")
        KG
    }

}
