/*
 * Immutable payload describing a move of one cargo, by UID, between two locations, with the
 * operation name and its hash.
 */
package com.norlanix;

public class MoveOperationData {
    final String Operation;
    final String Cargo_UID;
    final String Location_From;
    final String Location_To;
    final String OperationHash;

    public MoveOperationData(final String op, final String cuid, final String from, final String to, final String hash) {
        Operation = op;
        Cargo_UID = cuid;
        Location_From = from;
        Location_To = to;
        OperationHash = hash;
    }
}
