/*
 * Stand-in for PhotoViewAttacher of the PhotoView library (com.github.chrisbanes, served only from
 * JitPack, which this build cannot reach): it zooms its image view's picture through the image
 * matrix. Only the members the app calls are here; animation and gestures are not rebuilt.
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

public class PhotoViewAttacher {
    public final ImageView imageView;
    public final float minimumScale = 1.0f;
    public final float maximumScale = 3.0f;
    public float scale = 1.0f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Zooms to the given scale (kept between the minimum and maximum) around the focal point.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Out-of-range scales are clamped here, where the library throws IllegalArgumentException.
        float target = Math.max(this.minimumScale, Math.min(this.maximumScale, scale));
        Matrix matrix = new Matrix();
        // No fit-to-view base matrix is combined, unlike the library.
        matrix.setScale(target, target, focalX, focalY);
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.imageView.setImageMatrix(matrix);
        this.scale = target;
    }
}
