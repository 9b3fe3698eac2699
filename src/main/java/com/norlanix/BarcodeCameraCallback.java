/*
 * Starts and stops a CameraSource in step with the scanner activity's preview surface.
 * surfaceCreated needs the camera permission and then starts the source on the activity's
 * SurfaceView holder. surfaceDestroyed takes the same CameraSource's cameraLock, stops its
 * processing thread, detaches and releases the camera, and clears its buffer map.
 */
package com.norlanix;

import java.util.Objects;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


import java.io.IOException;

public final class BarcodeCameraCallback implements SurfaceHolder.Callback {
    public final BarcodeScannerActivity activity;

    public BarcodeCameraCallback(BarcodeScannerActivity barcodeScannerActivity) {
        activity = barcodeScannerActivity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        BarcodeScannerActivity barcodeScannerActivity = activity;
        // A result other than 0 (PERMISSION_GRANTED) means the camera may not be opened, so the
        // permission is requested and the activity finished without starting the source.
        if (ContextCompat.checkSelfPermission(barcodeScannerActivity, "android.permission.CAMERA") != 0) {
            barcodeScannerActivity.permissionLauncher.launch("android.permission.CAMERA");
            barcodeScannerActivity.finish();
            return;
        }
        try {
            // A failed start is only printed, so the preview stays blank while the activity stays
            // open.
            barcodeScannerActivity.cameraSource.start(((SurfaceView) barcodeScannerActivity.bindingHolder.surfaceView).getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Stops frame processing and releases the camera once the preview surface is gone.
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CameraSource cameraSource = activity.cameraSource;
        synchronized (cameraSource.cameraLock) {
            // The processor is switched off and its thread joined before the camera is touched, so
            // no frame is still being handled while the camera is released.
            cameraSource.processor.setActive(false);
            Thread thread = cameraSource.processingThread;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException unused) {
                    Log.d("CameraSource", "Frame processing thread interrupted on release.");
                }
                cameraSource.processingThread = null;
            }
            Camera camera = cameraSource.camera;
            if (camera != null) {
                camera.stopPreview();
                cameraSource.camera.setPreviewCallbackWithBuffer(null);
                try {
                    cameraSource.camera.setPreviewTexture(null);
                    cameraSource.camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    String valueOf = String.valueOf(e);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 32);
                    sb.append("Failed to clear camera preview: ");
                    sb.append(valueOf);
                    Log.e("CameraSource", sb.toString());
                }
                Camera camera2 = cameraSource.camera;
                Objects.requireNonNull(camera2);
                camera2.release();
                // Nulling the field marks the camera as released, so a repeated call skips this
                // block.
                cameraSource.camera = null;
            }
            // Runs whether or not a camera was open.
            cameraSource.bytesToByteBuffer.clear();
        }
    }
}
