/*
 * Settings holder with public container, printer and contractor lists. The route targets are
 * private and exposed only through getSettingsWorks.
 */
package com.norlanix;

import java.util.ArrayList;

public class ContainerSettings {
    public ContainerInfo[] ContainerInfoTb;
    public String[] printers;
    public ArrayList<String> contractors;
    public ArrayList<String> contractorContacts;
    private ArrayList<RouteTarget> settingsWorks;

    public ArrayList<RouteTarget> getSettingsWorks() {
        return this.settingsWorks;
    }
}
