package com.google.android.gms.internal.vision;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Stand-in for the Mobile Vision native barcode-detector handle (an obfuscated internal class of
 * play-services-vision, which no registry serves here). The detector is a device module loaded
 * through dynamite and is not rebuilt: i() hands out a proxy that answers each frame with the
 * barcodes held in front of the camera stand-in (CameraSource.show), as the native detector's
 * reply parcel.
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
        e1_2 detector = new e1_2() {
            @Override
            public Parcel b(Parcel data, int code) {
                List<String> seen = CameraSource.inView();
                Barcode[] barcodes = new Barcode[seen.size()];
                for (int i = 0; i < barcodes.length; i++) {
                    barcodes[i] = new Barcode();
                    barcodes[i].rawValue = seen.get(i);
                }
                Parcel reply = Parcel.obtain();
                reply.writeTypedArray(barcodes, 0);
                reply.setDataPosition(0);
                return reply;
            }
        };
        detector.d = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector";
        return detector;
    }
}
