/*
 * Handles the Back key for the image viewer dialog. On the release of an uncancelled Back press, a
 * zoomed image is reset to its minimum scale instead of closing the viewer; an unzoomed viewer is
 * closed. Every other key or action returns false, so default dialog handling still runs.
 */
package app.imageviewer;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.gallery.ImagePagerAdapter;
import app.gallery.ImageItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import com.stfalcon.imageviewer.viewer.view.ImageViewerView;

public final class ImageViewerKeyListener implements DialogInterface.OnKeyListener {
   public final ImageViewerDialog owner;

   public ImageViewerKeyListener(ImageViewerDialog owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      Intrinsics.checkNotNull(event, "event");
      ImageViewerDialog owner = this.owner;
      // 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so only the release acts, once per
      // press.
      if (keyCode == 4) {
         if (event.getAction() == 1 && !event.isCanceled()) {
            ImageViewerView viewer = (ImageViewerView) owner.viewer;
            if (viewer.isScaled()) {
               ImagePagerAdapter adapter = viewer.adapter;
               if (adapter != null) {
                  int position = viewer.getCurrentPosition$imageviewer_release();
                  // Linear search for the item whose position matches the current page; found
                  // stays null when none matches.
                  Iterator iterator = adapter.items.iterator();

                  Object found;
                  while(true) {
                     if (!iterator.hasNext()) {
                        found = null;
                        break;
                     }

                     found = iterator.next();
                     if (((ImageItem) found).position == position) {
                        break;
                     }
                  }

                  ImageItem item = (ImageItem) found;
                  if (item != null) {
                     // Reset the zoom of the current image
                     PhotoView photoView = (PhotoView) item.view;
                     Intrinsics.checkNotNullParameter(photoView, "$this$resetScale");
                     float minimumScale = photoView.getMinimumScale();
                     PhotoViewAttacher attacher = photoView.attacher;
                     View imageView = attacher.imageView;
                     // Zooms back to the minimum scale with animation, pivoting on the view's
                     // centre; a view with right 1080 and bottom 1920 pivots at (540, 960).
                     attacher.setScale(minimumScale, imageView.getRight() / 2, imageView.getBottom() / 2, true);
                  }
               }
            } else {
               viewer.close();
            }

            // The press is consumed even when the adapter or matching item is missing, in which
            // case Back does nothing.
            return true;
         }
      }
      return false;
   }
}
