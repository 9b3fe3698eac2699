/*
 * Supplies the three pages of the new-document pager: position 0 is a HeaderFragment, 1 a
 * DocumentFragment and 2 an ItemsFragment. Each created fragment is also kept in a field, which
 * holds the one made most recently for that position.
 */
package app.document.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class NewDocumentPagerAdapter
    extends FragmentStateAdapter
{
    /**
     * Overwritten whenever createFragment runs for position 0, and the other two fields are
     * overwritten the same way for their positions.
     */
    public HeaderFragment headerFragment;
    public DocumentFragment detailsFragment;
    public ItemsFragment itemsFragment;

    public NewDocumentPagerAdapter(
        FragmentManager fa,
        Lifecycle lifecycle)
    {
        super(fa, lifecycle);
    }

    @Override
    public Fragment createFragment(int position)
    {
        switch (position)
        {
        case 0:
        {
            headerFragment
                = new HeaderFragment();

            return headerFragment;
        }
        case 1:
        {
            detailsFragment
                = new DocumentFragment();

            return detailsFragment;
        }
        // getItemCount returns 3, so only position 2 reaches this branch.
        default:
        {
            itemsFragment
                = new ItemsFragment();
            return itemsFragment;
        }
        }
    }

    @Override
    public int getItemCount()
    {
        return 3;
    }
}
