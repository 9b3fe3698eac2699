/*
 * Stand-in for PhotoView of the PhotoView library (com.github.chrisbanes, served only from JitPack,
 * which this build cannot reach): an image view whose picture its attacher can zoom. Only the
 * members the app calls are here; the library's touch gestures are not rebuilt.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        // The library sets MATRIX here; this stub waits for setScale.
        super(context);
        this.attacher = new PhotoViewAttacher(this);
    }

    public float getMinimumScale() {
        return this.attacher.minimumScale;
    }
}
