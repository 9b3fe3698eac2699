/*
 * Keeps shared session and warehouse settings in one lazily created object that screens fetch
 * through getInstance and then read or write field by field. Nothing coordinates the writers, so
 * the last value assigned is the one every screen sees. buildInfo takes a snapshot of the cell,
 * container, counterparty, work type and path code as a DeviceParams.
 */
package com.norlanix;

public final class AppState {
    public boolean syncEnabled;

    public WmsSettings settings;

    public boolean debugMode;
    public boolean offlineMode;
    public String code;
    public String userName;

    public UserInfo user;

    public String cellUid;
    public String counterpartyUid;

    public String containerUid;

    public String pathCode;
    public String companyName;

    public String workType;

    public boolean dirty;
    public String label;

    public String text;
    public boolean loaded;
    public boolean strictMode;
    public boolean autoClose;

    /**
     * These are boxed Booleans, so unlike the primitive flags they start as null until something
     * assigns them.
     */
    public Boolean flagFirst;
    public Boolean flagSecond;
    public long timeFirst;
    public long timeSecond;
    public boolean menuFlag;
    public boolean pendingFlag;
    public boolean flagThird;
    public boolean flagFourth;
    public boolean lockedFlag;
    public NamedItem settingsHolder;
    public boolean useMinStoreUnit;
    public boolean packingEnabled;
    public boolean useItemStatus;
    public boolean oversizeEnabled;
    public boolean useChoiseMech;
    public boolean simpleMode;
    public boolean callViaServer;
    public boolean autoOpenMovingContainer;
    public boolean barcodeContainsSpaces;
    public boolean boxItemsEnabled;
    public boolean transportationContainersEnabled;

    /**
     * The field is public, so setting it to null makes the next getInstance build a fresh object
     * with default values.
     */
    public static AppState instance;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
            // Only these two strings start out empty; every other reference field stays null until
            // it is set.
            instance.companyName = "";
            instance.text = "";
            instance.loaded = false;
        }
        return instance;
    }

    public final DeviceParams buildInfo() {
        // Builds a new DeviceParams from the current values on each call. The second argument is
        // always null.
        return new DeviceParams(cellUid, null, containerUid, counterpartyUid, workType, pathCode);
    }
}
