package com.google.android.gms.internal.vision;

/**
 * Stand-in for the Mobile Vision barcode-detector options (an obfuscated internal class of
 * play-services-vision, which no registry serves here): a = the barcode formats to look for.
 */
public class y0 {
    public int a;
}
