package com.norlanix;

/**
 * Holds one document UID, fixed at construction.
 */
public class DocumentRef {
    final String DocUID;
    public DocumentRef(String uid) {
        this.DocUID = uid;
    }
}
