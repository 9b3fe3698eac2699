package com.norlanix;

import android.content.Context;

import app.serialization.StringAnnotation;

public enum DocumentType {
    @StringAnnotation("RECEIPT")            RECEIPT(R.string.receipt),
    @StringAnnotation("SHIPMENT")           SHIPMENT(R.string.shipment),
    @StringAnnotation("RELOCATION")         RELOCATION(R.string.relocation);

    /**
     * The label comes from resources, so it follows the device locale.
     */
    private final transient int resId;

    DocumentType(int resId) {
        this.resId = resId;
    }

    public String toString(final Context context) {
        return context.getString(resId);
    }
}
