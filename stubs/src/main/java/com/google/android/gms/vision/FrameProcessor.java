package com.google.android.gms.vision;

/**
 * Stand-in for the Mobile Vision frame-processing loop of the camera source (play-services-vision,
 * not served here). With the camera stand-in no frames arrive, so it only keeps its detector and
 * its active flag.
 */
public class FrameProcessor {
    public final CameraSource source;
    public final Object detector;
    public boolean active;

    public FrameProcessor(CameraSource source, Object detector) {
        this.source = source;
        this.detector = detector;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
