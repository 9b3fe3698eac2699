package com.norlanix;

/**
 * Blocks (or releases) an inventory location for the current user.
 */
public class BlockLocationRequest {
    final String LocUID;
    final String InvUID;
    final Boolean Block;

    public BlockLocationRequest(String LocUID, String InvUID, Boolean Block) {
        this.LocUID = LocUID;
        this.InvUID = InvUID;
        this.Block = Block;
    }
}
