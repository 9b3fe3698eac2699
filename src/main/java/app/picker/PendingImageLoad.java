/*
 * Groups the adapter, view holder and page position that PhotoPagerAdapter passes to the callback
 * of a single photo download.
 */
package app.picker;

public final class PendingImageLoad {
    public final PhotoPagerAdapter adapter;
    public final ImageViewHolder holder;
    public final int position;

    public PendingImageLoad(PhotoPagerAdapter photoPagerAdapter, ImageViewHolder imageViewHolder, int n) {
        this.adapter = photoPagerAdapter;
        this.holder = imageViewHolder;
        this.position = n;
    }
}
