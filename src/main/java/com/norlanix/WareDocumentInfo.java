/*
 * Carries a ware barcode, a list of document UIDs and a goods UID, set once through the
 * constructor into final fields.
 */
package com.norlanix;

import java.util.ArrayList;

public class WareDocumentInfo {
    final String WareBC;
    final ArrayList<String>  DocumentUID;
    final String goodUID;

    public WareDocumentInfo(String WareBC, ArrayList<String> DocumentUID, String goodUID) {
        this.WareBC = WareBC;
        this.DocumentUID = DocumentUID;
        this.goodUID = goodUID;
    }
}
