/*
 * Hosts a single-page pager that shows SynetorChangeListFragment under a toolbar titled with the
 * counterparty contact's name. onAttach takes the shared controller from the host activity.
 * onCreateView then builds the views, menu and listeners from the document held by that
 * controller, so onAttach must run first. The pager returns to its first page on every resume.
 */
package app.synetor.change;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.synetor.ClickDispatcher;
import app.databinding.TaskChangeController;
import app.databinding.ChangeBinding;
import app.ui2.FragmentPageAdapter;

import com.norlanix.AppState;
import com.norlanix.DocumentItem;
import com.norlanix.R;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

public class SynetorChangeFragment extends Fragment {
    public ChangeBinding binding;
    public TaskChangeController activityState;
    public FragmentPageAdapter pagerAdapter;

    public AppState session;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Later code reads activityState.docData, so the host must be
        // TasksListSynetorChangeActivity; any other context throws ClassCastException here.
        activityState = ((TasksListSynetorChangeActivity) context).controller;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChangeBinding.inflate(getLayoutInflater());

        // The list page gets an empty arguments bundle and is the only page added to the adapter.
        Fragment listFragment = new SynetorChangeListFragment();
        listFragment.setArguments(new Bundle());
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), getLifecycle());
        pagerAdapter.addFragment(listFragment);
        ((ViewPager2) binding.viewPager).setAdapter(pagerAdapter);

        ((Toolbar) binding.toolbar).setTitle(getString(R.string.formTitle) + " (" + ((DocumentItem) activityState.docData).counterpartyContact.name + ")");
        ((Toolbar) binding.toolbar).setNavigationIcon(R.drawable.exit_icon);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickDispatcher(6, this));
        ((Toolbar) binding.toolbar).inflateMenu(R.menu.goods_menu);
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new SynetorMenuHandler(this));
        ((Toolbar) binding.toolbar).getMenu().getItem(0).setVisible(!((DocumentItem) activityState.docData).comment.isEmpty());
        ((Toolbar) binding.toolbar).getMenu().getItem(1).setVisible(true);
        ((Toolbar) binding.toolbar).getMenu().getItem(2).setVisible(false);
        ((Toolbar) binding.toolbar).getMenu().getItem(3).setVisible(false);

        // The shared AppState singleton is stored in session once the view has been built.
        session = AppState.getInstance();

        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // turn the options menu on and refresh it while the fragment is shown
        setHasOptionsMenu(true);
    }

    @Override
    public final void onResume() {
        ((ViewPager2) binding.viewPager).setCurrentItem(0);
        super.onResume();
    }
}
