/*
 * Pager adapter over a list of images: the page count is the size of images, and destroyItem takes
 * an item's view out of the ViewPager and marks the ImageItem as not attached. looping, callback
 * and context are stored as given, and views, recycledViews and items start empty.
 */
package app.gallery;

import app.net.ListenerDispatcher;
import app.pager.BasePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * This will include the images to be displayed in the view pager.
 */
public final class ImagePagerAdapter extends BasePagerAdapter
{
	public final List images;
	
	public final boolean looping;
	
	public final ListenerDispatcher callback;
	
	public SparseArray views = new SparseArray();
	
	public final ArrayList items;
	
	public final SparseArray recycledViews = new SparseArray();
	
	public ImagePagerAdapter( final Context context, List _images, final ListenerDispatcher callback, final boolean _looping )
	{
		super();
		this.context = context;
		this.callback = callback;
		looping = _looping;
		images = _images;
		items = new ArrayList();
	}

	@Override
	public final void destroyItem(final ViewPager container, final ImageItem item) 
	{
		// Remove the view from its parent
		container.removeView(item.view);
		
		// attached tracks whether the item's view is currently in the pager.
		item.attached = false;
	}
	
	@Override
	public final int getCount() 
	{
		return this.images.size();
	}
	
	public final Context context;
}
