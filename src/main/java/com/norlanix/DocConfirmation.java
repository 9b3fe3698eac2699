/*
 * Immutable pair of a document UID and a nullable Boolean confirmation flag.
 */
package com.norlanix;

public class DocConfirmation {
    final Boolean Confirmation;
    final String DocUID;

    public DocConfirmation(String id, Boolean b) {
        this.DocUID = id;
        this.Confirmation = b;
    }
}
