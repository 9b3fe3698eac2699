package com.google.android.gms.vision;

import app.tasks2.ViewBinder;

/**
 * Stand-in for the Mobile Vision frame-processing loop of the camera source (play-services-vision,
 * not served here): while active, each frame the camera stand-in takes goes to the detector, on
 * the caller's thread.
 */
public class FrameProcessor {
    public final CameraSource source;
    public final ViewBinder detector;
    public boolean active;

    public FrameProcessor(CameraSource source, ViewBinder detector) {
        this.source = source;
        this.detector = detector;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    void receive(Frame frame) {
        if (active) {
            detector.detectBarcodes(frame);
        }
    }
}
