/*
 * Carries the chosen phone number from the substitution dialog either to a server-side call
 * request or to the device dialer, depending on the fragment's analytics.callViaServer flag. The
 * same object also receives photo info. It fills the fragment's pager with one PhotoFragment per
 * photo, then links the tab strip to that pager.
 */
package app.synetor.change;

import androidx.viewpager2.widget.ViewPager2;

import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.navigation.AppUtils;
import app.net.ListenerDispatcher;
import app.ui2.PhotoFragment;

import com.norlanix.PhotoInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class PhotosCallback implements ResultCallback, ObjectListener, ActionCallback {
    public final SynetorScanFragment fragment;
    public final String phoneNumber;

    public PhotosCallback(SynetorScanFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void call() {
        SynetorScanFragment fragment = this.fragment;
        if (fragment.analytics.callViaServer) {
            fragment.scanner.requestUpdate(this.phoneNumber);
        } else {
            AppUtils.dialNumber(fragment.getContext(), this.phoneNumber);
        }

    }

    @Override
    public void onResult(ActionResult result) {
        SynetorScanFragment fragment = this.fragment;
        // A new PhotosCallback with the same fragment and number is passed as the fallback target
        // to handleResultWithFallback.
        result.handleResultWithFallback(new PhotosCallback(fragment, this.phoneNumber), fragment.getContext());
    }

    @Override
    public void accept(Object photos) {
        PhotoInfo photoInfo = (PhotoInfo) photos;
        SynetorScanFragment fragment = this.fragment;
        int hiddenVisibility = 0;
        int index = 0;

        // Adds PhotoFragments for indexes 0 to numberOfPhotos-1, and the pager is wired on the
        // pass after the last one; with 3 photos, indexes 0, 1 and 2 are added and the fourth pass
        // sets the adapter.
        while (true) {
            int numberOfPhotos = photoInfo.numberOfPhotos;
            if (index >= numberOfPhotos) {
                ((ViewPager2) fragment.binding.viewPager).setAdapter(fragment.helperAdapter);
                // ViewPager2 rejects an offscreen limit of 0, so with no photos the limit is left
                // at its default.
                if (numberOfPhotos > 0) {
                    ((ViewPager2) fragment.binding.viewPager).setOffscreenPageLimit(numberOfPhotos);
                }

                (new TabLayoutMediator((TabLayout) fragment.binding.tabLayout, (ViewPager2) fragment.binding.viewPager, new ListenerDispatcher(4))).attach();
                TabLayout tabLayout = (TabLayout) fragment.binding.tabLayout;
                // Tabs are hidden (View.GONE, 8) for zero or one photo and shown (View.VISIBLE, 0)
                // for two or more.
                if (photoInfo.numberOfPhotos <= 1) {
                    hiddenVisibility = 8;
                }

                tabLayout.setVisibility(hiddenVisibility);
                return;
            }

            fragment.helperAdapter.addFragment(PhotoFragment.newInstance(this.phoneNumber, index));
            ++index;
        }
    }
}
