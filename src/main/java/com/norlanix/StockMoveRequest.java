/*
 * Immutable request body with an inventory UID, a location UID, a batch to add, a batch to remove
 * and a boxed flag for serial number data. Any of these may be null, since the constructor stores
 * its arguments without checks.
 */
package com.norlanix;

public class StockMoveRequest {
            final String InvUID;
            final String LocUID;
            final ShipmentBatch DataAdd;
            final ShipmentBatch DataDel;
            final Boolean updateSNData;

            public StockMoveRequest(String InvUID, String LocUID, ShipmentBatch DataAdd, ShipmentBatch DataDel, Boolean updateSNData){
                this.InvUID = InvUID;
                this.LocUID = LocUID;
                this.DataAdd = DataAdd;
                this.DataDel = DataDel;
                this.updateSNData = updateSNData;
            }
}
