package com.google.android.gms.internal.vision;

import android.os.Parcel;

/**
 * Stand-in for the Mobile Vision native barcode-detector binder proxy (an obfuscated internal
 * class of play-services-vision, not served here): d = the interface descriptor, b() sends a call.
 * The stand-in handle (U0_2) hands out one that answers with the barcodes in front of the camera.
 */
public abstract class e1_2 {
    public String d;

    public abstract Parcel b(Parcel data, int code);
}
