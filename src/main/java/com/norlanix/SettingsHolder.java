/*
 * Read-only wrapper that returns its list of route targets directly, which may be null, since no
 * setter exists.
 */
package com.norlanix;

import java.util.ArrayList;

public class SettingsHolder {
    private ArrayList<RouteTarget> settingsWorks;
    public ArrayList<RouteTarget> getSettingsWorks() {
        return settingsWorks;
    }
}
