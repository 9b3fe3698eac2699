/*
 * Callbacks for SynetorChangeFragment2 tied to one phone number. call uses the view model when the
 * session is set to call via server, and otherwise dials on the device. onResult passes a fresh
 * handler for the same phone to the result's fallback handling. accept fills the fragment's photo
 * pager with one PhotoFragment per photo and links the tabs to it.
 */
package app.synetor.change;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.PhotoInfo;
import com.google.android.material.tabs.TabLayout;

import app.dialogs.ResultCallback;
import listeners.MediatorListener;
import app.ui2.PhotoFragment;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import com.google.android.material.tabs.TabLayoutMediator;
import app.navigation.AppUtils;

public final class ContactCallbackHandler implements ResultCallback, ObjectListener, ActionCallback {
    public final SynetorChangeFragment2 fragment;
    public final String phone;

    public ContactCallbackHandler(SynetorChangeFragment2 fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void call() {
        if (fragment.sessionManager.callViaServer) {
            fragment.viewModel.requestUpdate(phone);
        } else
            AppUtils.dialNumber(fragment.getContext(), phone);
    }

    @Override
    public void onResult(ActionResult result) {
        result.handleResultWithFallback(new ContactCallbackHandler(fragment, phone), fragment.getContext());
    }

    @Override
    public void accept(Object obj) {
        PhotoInfo photos = (PhotoInfo) obj;
        // One page per photo index, 0 to numberOfPhotos - 1, added to the fragment's existing
        // adapter.
        for (int i = 0; i < photos.numberOfPhotos; i++) {
            fragment.pagerAdapter.addFragment(PhotoFragment.newInstance(phone, i));
        }
        ((ViewPager2) fragment.binding.viewPager).setAdapter(fragment.pagerAdapter);
        // Keeps every page loaded; it is set only when positive, since ViewPager2 rejects a limit
        // of zero.
        if (photos.numberOfPhotos > 0) {
            ((ViewPager2) fragment.binding.viewPager).setOffscreenPageLimit(photos.numberOfPhotos);
        }
        // Tabs show only for two or more photos: 1 photo gives GONE, 3 give VISIBLE.
        new TabLayoutMediator((TabLayout) fragment.binding.tabLayout, (ViewPager2) fragment.binding.viewPager, new MediatorListener(4)).attach();
        ((TabLayout) fragment.binding.tabLayout).setVisibility(photos.numberOfPhotos <= 1 ? View.GONE : View.VISIBLE);
    }

}
