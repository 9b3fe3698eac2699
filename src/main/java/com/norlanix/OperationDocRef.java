/*
 * Holds an operation name, a document id and a counterpart id; the constructor takes them in that
 * order.
 */
package com.norlanix;

public class OperationDocRef {
    final String Counterpart_ID;
    final String DocUID;
    final String Operation;

    public OperationDocRef(String str, String str2, String str3) {
        this.Operation = str;
        this.DocUID = str2;
        this.Counterpart_ID = str3;
    }
}
