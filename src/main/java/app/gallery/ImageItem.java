package app.gallery;

import app.imageview.ImageContent;

public final class ImageItem 
{
	public final ImageContent view;
	public final ImageContent content;
	public final ImagePagerAdapter pager;
	public int position;
	public boolean attached;

	public ImageItem( final ImagePagerAdapter pager, final ImageContent view )
	{
		this.pager = pager;
		// An item starts with view and content pointing at the same object.
		this.content = this.view = view;
	}
}
