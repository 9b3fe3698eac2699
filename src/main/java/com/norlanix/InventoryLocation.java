/*
 * Holds one inventory location's identifiers, name and settings flags.
 */
package com.norlanix;

public class InventoryLocation {

    public String LocBC;
    public String LocUID;
    public String InvUID;
    public String LocName;
    public SettingsFlags settingInventory;

}
