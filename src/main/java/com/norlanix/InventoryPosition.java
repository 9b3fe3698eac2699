/*
 * Holds inventory and location UIDs, a nullable Outsized Boolean and a confirmRemain flag, all
 * final and set once.
 */
package com.norlanix;

public class InventoryPosition {
    final String InvUID;
    final String LocUID;
    final Boolean Outsized;
    final boolean confirmRemain;

    public InventoryPosition(String InvUID, String LocUID, Boolean Outsized, boolean confirmRemain) {
        this.InvUID = InvUID;
        this.LocUID = LocUID;
        this.Outsized = Outsized;
        this.confirmRemain = confirmRemain;
    }
}
