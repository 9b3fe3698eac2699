/*
 * Wraps a single DocumentType, set once at construction.
 */
package com.norlanix;

public class DocumentTypeHolder {
    public final DocumentType documentType;

    public DocumentTypeHolder(DocumentType documentType) {
        this.documentType = documentType;
    }
}
