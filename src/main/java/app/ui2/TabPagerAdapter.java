/*
 * Pages photos of one ware. The constructor immediately starts loading the ware's photo list, with
 * a DataCallback and an OperationScannerCallback. count starts at 0, so the pager shows no pages
 * until count is set.
 */
package app.ui2;

import app.adapters.DataCallback;

import app.dynamite.DialogUtils;

import app.relocation.OperationScannerCallback;
import app.relocation.ProductDetailFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final String wareUid;
    public int count;
    public boolean reversed;

    public TabPagerAdapter(String wareUid, ProductDetailFragment productDetailFragment, TabLayout tabLayout) {
        super(productDetailFragment.getChildFragmentManager(), productDetailFragment.getLifecycle());
        this.wareUid = wareUid;
        DialogUtils.loadWarePhotoList(wareUid, new DataCallback(this, tabLayout, productDetailFragment, 3), new OperationScannerCallback(productDetailFragment));
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final Fragment createFragment(int position) {
        // When reversed, every page gets position -1, so each PhotoFragment keeps its placeholder
        // and loads nothing.
        int i = reversed ? -1 : position;
        return PhotoFragment.newInstance(wareUid, i);
    }
}
