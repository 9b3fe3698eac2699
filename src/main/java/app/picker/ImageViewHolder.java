package app.picker;

import android.view.View;
import android.widget.ImageView;

import k0.h0_2;

/**
 * Holds the single image view of one photo page, looked up once at creation.
 */
public final class ImageViewHolder
extends h0_2 {
    public final ImageView image;

    public ImageViewHolder(View view) {
        super(view);
        this.image = (ImageView)view.findViewById(2131296900);
    }
}
