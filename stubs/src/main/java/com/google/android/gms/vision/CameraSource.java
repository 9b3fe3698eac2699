package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mobile Vision camera source (play-services-vision, which no registry serves
 * here). The camera is a device and is not rebuilt: start() opens no camera and shows no preview.
 * What the camera would see is given by show(): each started source hands one frame of it to its
 * processor, and the barcode detector stand-in reads the barcodes held in front of it. Only the
 * members the app touches are here.
 */
public class CameraSource {
    /** The barcodes in front of the camera now. */
    static final List<String> inView = new ArrayList<>();
    private static final List<CameraSource> started = new ArrayList<>();

    public Context context;
    public int previewWidth;
    public int previewHeight;
    public boolean autoFocus;
    public FrameProcessor processor;
    public final Object cameraLock = new Object();
    public Camera camera;
    public Thread processingThread;
    public final Map<byte[], Object> bytesToByteBuffer = new IdentityHashMap<>();

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        processor.setActive(true);
        // Mobile Vision's start returns at once when the camera is already open, but a second call
        // here adds this source again, so show() hands it one frame for each call.
        started.add(this);
        return this;
    }

    /** Holds these barcodes in front of the started cameras: each source whose processing is on takes one frame of them. */
    public static void show(String... barcodes) {
        inView.clear();
        inView.addAll(Arrays.asList(barcodes));
        started.removeIf(source -> !source.processor.active);
        for (CameraSource source : new ArrayList<>(started)) {
            Frame frame = new Frame();
            frame.metadata.width = source.previewWidth;
            frame.metadata.height = source.previewHeight;
            frame.metadata.timestampMillis = System.currentTimeMillis();
            frame.imageData = ByteBuffer.allocateDirect(source.previewWidth * source.previewHeight);
            source.processor.receive(frame);
        }
    }

    /** The barcodes a frame shows: those in front of the camera. */
    public static List<String> inView() {
        return new ArrayList<>(inView);
    }
}
