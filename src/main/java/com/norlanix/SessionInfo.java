/*
 * Session data for a user: name and UID are readable only through getters, next to the access
 * code, server settings and warehouses.
 */
package com.norlanix;

public class SessionInfo {
    private String userName;
    private String userUID;
    public String AccessCode;
    public WmsSettings ServerSettings;
    public NamedItem[] warehouses;

    public String getUserName() {
        return this.userName;
    }

    public String getUserUID() {
        return this.userUID;
    }
}
