/*
 * Document kinds that Gson writes under the listed names, each tied to a string resource returned
 * by toString(Context).
 */
package com.norlanix;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public enum DocumentType {
    @SerializedName("RECEIPT")            RECEIPT(R.string.receipt),
    @SerializedName("SHIPMENT")           SHIPMENT(R.string.shipment),
    @SerializedName("RELOCATION")         RELOCATION(R.string.relocation);

    /**
     * Marked transient, so it is left out of serialization.
     */
    private final transient int resId;

    DocumentType(int resId) {
        this.resId = resId;
    }

    public String toString(final Context context) {
        return context.getString(resId);
    }
}
