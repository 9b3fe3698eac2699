package com.norlanix;

/**
 * Sends one changed inventory line (the new line and the line it replaces) of a location and asks
 * for the location's inventory data back; with Refresh set the stored serial numbers come too.
 */
public class RefreshRequest {
    final String InvUID;
    final String LocUID;
    final ShipmentBatch NewLine;
    final ShipmentBatch OldLine;
    final Boolean Refresh;

    public RefreshRequest(String InvUID, String LocUID, ShipmentBatch NewLine, ShipmentBatch OldLine, Boolean Refresh) {
        this.InvUID = InvUID;
        this.LocUID = LocUID;
        this.NewLine = NewLine;
        this.OldLine = OldLine;
        this.Refresh = Refresh;
    }
}
