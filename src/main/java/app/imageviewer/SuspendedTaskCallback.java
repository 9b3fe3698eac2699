/*
 * Show listener for an image viewer dialog: when the dialog appears, it opens the viewer held by
 * its owner, which must be an ImageViewerView.
 */
package app.imageviewer;

import android.content.DialogInterface;

import com.stfalcon.imageviewer.viewer.view.ImageViewerView;

/**
 * Opens the viewer once its dialog is shown.
 */
public final class SuspendedTaskCallback implements DialogInterface.OnShowListener {
    public final ImageViewerDialog owner;

    public SuspendedTaskCallback(ImageViewerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((ImageViewerView) owner.viewer).open();
    }
}
