package com.google.android.gms.vision;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Mobile Vision camera frame (play-services-vision, not served here): the image
 * bytes and their metadata, as the barcode detector reads them.
 */
public class Frame {
    public final Metadata metadata = new Metadata();
    public ByteBuffer imageData;

    public Metadata getMetadata() {
        return metadata;
    }

    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public static class Metadata {
        public int width;
        public int height;
        public int id;
        public long timestampMillis;
        public int rotation;
    }
}
