/*
 * Holds the ImageView of one photo page, found once by id in the inflated page layout so that
 * binding can set its bitmap directly.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder
extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageViewHolder(View view) {
        super(view);
        this.image = (ImageView)view.findViewById(2131296900);
    }
}
