package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the Mobile Vision camera source (play-services-vision, which no registry serves
 * here). The camera is a device and is not rebuilt: start() opens no camera and shows no preview,
 * so no frame ever reaches the processor. Only the members the app touches are here.
 */
public class CameraSource {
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
        return this;
    }
}
