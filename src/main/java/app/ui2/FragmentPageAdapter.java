/*
 * ViewPager2 adapter over a list of prebuilt fragments. Page i is list entry i, and the page count
 * is the list size.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    /**
     * Holds fragments in page order. Only addFragment appends to it.
     */
    public final ArrayList fragments = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Returns the stored instance itself. An index outside the list throws
        // IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(i);
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }
}
