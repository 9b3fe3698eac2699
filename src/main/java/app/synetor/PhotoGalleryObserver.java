/*
 * Fills the owner's photo pager once photo info arrives, with one page per photo for the item.
 * Tabs are linked to the pager and hidden when there is at most one photo. A result is passed on
 * with a fresh observer for the same owner and item as its listener.
 */
package app.synetor;

import android.view.View;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.net.ListenerDispatcher;
import app.ui2.PhotoFragment;

import com.norlanix.PhotoInfo;
import com.norlanix.WareLine;
import com.google.android.material.tabs.TabLayoutMediator;

public final class PhotoGalleryObserver implements ResultCallback, ObjectListener {
    public final OperationMovingSynetorFragment owner;
    public final WareLine item;

    public PhotoGalleryObserver(OperationMovingSynetorFragment ctx,WareLine item) {
        this.owner = ctx;
        this.item = item;
    }

    @Override
    public void onResult(ActionResult result) {
        result.handleResultWithFallback(new PhotoGalleryObserver(owner,item), owner.getContext());
    }

    @Override
    public void accept(Object data) {
        PhotoInfo photoInfo = (PhotoInfo) data;
        for(int i = 0; i < photoInfo.numberOfPhotos; i++) {
            owner.adapter.addFragment(PhotoFragment.newInstance(item.good_uid,i));
        }

        owner.binding.viewPager.setAdapter(owner.adapter);
        // ViewPager2 rejects a zero page limit, so a gallery with no photos keeps the default.
        if(photoInfo.numberOfPhotos > 0) {
            owner.binding.viewPager.setOffscreenPageLimit(photoInfo.numberOfPhotos);
        }

        new TabLayoutMediator(
                owner.binding.tabLayout,
                owner.binding.viewPager, new ListenerDispatcher(4)
        ).attach();

        owner.binding.tabLayout.setVisibility(photoInfo.numberOfPhotos <= 1 ? View.GONE : View.VISIBLE);
    }
}
