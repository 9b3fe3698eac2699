/*
 * Holds one document number, set once at construction and never changed.
 */
package com.norlanix;

public class DocumentRequest {
    public final String documentNumber;

    public DocumentRequest(String number) {
            this.documentNumber = number;
        }

    }
