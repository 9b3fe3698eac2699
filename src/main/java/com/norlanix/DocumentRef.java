/*
 * Holds a single document UID string in a package-private field.
 */
package com.norlanix;

public class DocumentRef {
    String uidDoc;

    public DocumentRef(String uidDoc) {
        this.uidDoc = uidDoc;
    }
}
