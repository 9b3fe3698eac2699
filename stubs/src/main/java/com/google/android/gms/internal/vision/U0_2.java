package com.google.android.gms.internal.vision;

import android.content.Context;

/**
 * Stand-in for the Mobile Vision native barcode-detector handle (an obfuscated internal class of
 * play-services-vision, which no registry serves here). The detector is a device module loaded
 * through dynamite and is not rebuilt: i() finds no module and answers null, which the caller
 * treats as "no barcodes".
 */
public class U0_2 {
    public boolean a;
    public boolean b;
    public Context c;
    public Object d;
    public String e;
    public String f;
    public y0 h;

    public e1_2 i() {
        return null;
    }
}
