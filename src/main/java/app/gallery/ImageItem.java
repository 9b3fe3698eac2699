/*
 * Page record for ImagePagerAdapter: view and content hold the same view, while position and
 * attached can change.
 */
package app.gallery;

import android.view.View;

public final class ImageItem 
{
	public final View view;
	public final View content;
	public final ImagePagerAdapter pager;
	public int position;
	public boolean attached;

	public ImageItem( final ImagePagerAdapter pager, final View view )
	{
		this.pager = pager;
		this.content = this.view = view;
	}
}
