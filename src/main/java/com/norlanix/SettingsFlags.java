/*
 * Boxed Booleans, so each flag can be null as well as true or false.
 */
package com.norlanix;

@SuppressWarnings("CanBeFinal")
public class SettingsFlags {
    public Boolean serialNumberInventory;
    public Boolean accountingOfContainers;
    public Boolean showRemainingGoods;
}
