/*
 * Pages one ware as photoCount photo pages plus one extra page holding firstFragment. The
 * nonPriorityPhotoDisplay setting puts that extra page first or last.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norlanix.AppState;
import com.norlanix.DescriptionDialogFragment;

public final class PhotoPagerAdapter extends FragmentStateAdapter {
    public final String wareUid;
    public int photoCount;
    public DescriptionDialogFragment firstFragment;

    public PhotoPagerAdapter(String wareUid2, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.wareUid = wareUid2;
    }

    @Override
    public final int getItemCount() {
        // The + 1 is the page for firstFragment.
        return photoCount + 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        boolean nonPriorityPhotoDisplay = AppState.getInstance().settings.nonPriorityPhotoDisplay;
        String wareUid2 = wareUid;
        int index;
        // Example with photoCount 3: when true, page 0 is firstFragment and pages 1 to 3 show
        // photos 0 to 2. When false, pages 0 to 2 show photos 0 to 2 and page 3 is firstFragment.
        if (nonPriorityPhotoDisplay) {
            if (position == 0) {
                return firstFragment;
            }
            index = position - 1;
            return PhotoFragment.newInstance(wareUid2, index);
        } else {
            if (position == photoCount) {
                return firstFragment;
            }
            index = position;
            return PhotoFragment.newInstance(wareUid2, index);
        }
    }

    public final int getItemOffset() {
        // Returns the page index of firstFragment under the current setting, 0 or photoCount.
        return AppState.getInstance().settings.nonPriorityPhotoDisplay ? 0 : photoCount;
    }
}
