/*
 * Stand-in for the view of the StfalconImageViewer library (served only from JitPack, which this
 * build cannot reach). It shows the current image full size, loaded by the app's image loader;
 * the library's swipe, zoom and dismiss gestures are not rebuilt.
 */
package com.stfalcon.imageviewer.viewer.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.gallery.ImagePagerAdapter;
import app.net.ListenerDispatcher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageViewerView extends FrameLayout {
    public ImagePagerAdapter adapter;
    private final ImageView imageView;
    private List images;
    private ListenerDispatcher imageLoader;
    private int currentPosition;
    private boolean zoomingAllowed;
    private boolean swipeToDismissAllowed;
    public View overlayView;
    /** Dark backdrop behind the image; it fades while the image is swiped away. */
    public final View backgroundView;
    private Function1<? super Integer, Unit> onPageChange;
    private Function0<Unit> onDismiss;

    public ImageViewerView(Context context) {
        super(context);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(0xff000000);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setZoomingAllowed$imageviewer_release(boolean allowed) {
        zoomingAllowed = allowed;
    }

    public final void setSwipeToDismissAllowed$imageviewer_release(boolean allowed) {
        swipeToDismissAllowed = allowed;
    }

    /** Padding as left, top, right, bottom. */
    public final void setContainerPadding$imageviewer_release(int[] padding) {
        setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * The library uses this value as the gap between pages of its pager; here it becomes the side
     * margin of the single image view.
     */
    public final void setImagesMargin$imageviewer_release(int margin) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        imageView.setLayoutParams(params);
    }

    public final void setOverlayView$imageviewer_release(View view) {
        if (overlayView != null) {
            removeView(overlayView);
        }
        overlayView = view;
        if (view != null) {
            addView(view);
        }
    }

    public final void setImages(List images, ListenerDispatcher imageLoader) {
        this.images = images;
        this.imageLoader = imageLoader;
        adapter = new ImagePagerAdapter(getContext(), images, imageLoader, false);
    }

    /** Shows the current image once the viewer's dialog is on screen. */
    public final void open() {
        showImage(currentPosition);
    }

    public final void setOnPageChange$imageviewer_release(Function1<? super Integer, Unit> listener) {
        onPageChange = listener;
    }

    public final void setOnDismiss$imageviewer_release(Function0<Unit> listener) {
        onDismiss = listener;
    }

    public final int getCurrentPosition$imageviewer_release() {
        return currentPosition;
    }

    /** True while the current image is shown enlarged. */
    public final boolean isScaled() {
        return zoomingAllowed && imageView.getScaleX() > 1.0f;
    }

    /**
     * Calls the dismiss listener at once, whereas the library's close plays its closing animation
     * first.
     */
    public final void close() {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    private void showImage(int position) {
        currentPosition = position;
        if (images != null && position < images.size()) {
            imageLoader.loadImage(imageView, images.get(position));
        }
        if (onPageChange != null) {
            onPageChange.invoke(position);
        }
    }
}
