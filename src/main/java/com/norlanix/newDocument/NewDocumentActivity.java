/*
 * Builds a document-editing screen whose ViewPager2 holds a HeaderFragment, a DocumentFragment and
 * an ItemsFragment, with a WmsController created in onCreate that holds this activity and a
 * DocumentState. The public helpers are the view side of that screen: each fetches one fragment
 * from the NewDocumentPagerAdapter and sets text, focus, visibility, input rules or list adapters
 * in it. Every helper reaches its fragment through an accessor that throws NullPointerException
 * while the adapter or the fragment is missing. Helpers can therefore only run after onCreate has
 * set the adapter and the pager has created that page. onCreate builds the view binding by hand
 * and fails with the ID of the first required view the layout lacks.
 */
package com.norlanix.newDocument;

import com.google.android.material.tabs.TabLayoutMediator;

import app.wms.view.Builder;
import app.wms.view.WmsController;
import app.wms.view.PageChangeCallback;

import app.document.ui.ItemsFragment;
import app.document.ui.NewDocumentClickListener;
import app.document.ui.NewDocumentPagerAdapter;
import app.document.ui.HeaderFragment;
import app.ui.unit.PresenterAction;
import app.document.ui.DocumentState;
import app.document.ui.LineAdapter;
import app.document.ui.DocumentFragment;
import app.document.ui.ContainerAdapter;
import app.document.ui.NewDocumentMenuListener;

import app.ui2.BaseActivity;

import app.net.ListenerDispatcher;

import app.gs1.DecimalDigitsFilter;

import app.databinding.ToolbarBinder;

import app.navigation.AppUtils;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import com.norlanix.NavigationDrawerController;
import com.norlanix.NavigationDrawerHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityBinding;

public class NewDocumentActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ActivityBinding binding;
    /**
     * Created in onCreate with this activity as holder and extra; it is null before then.
     */
    public WmsController controller;

    /**
     * The helpers number the editors across fragments: first and second are the DocumentFragment's
     * firstInput and secondInput, and third and fourth are the ItemsFragment's firstInput and
     * secondInput.
     */
    public final void clearFirstField() {
        getFragmentTwo().binding.firstInput.setText("");
    }

    public final void clearThirdField() {
        ((TextInputEditTextWMS) getFragmentThree().binding.firstInput).setText("");
    }

    /**
     * ViewPager2 clamps an index outside the page range to the nearest page and scrolls to it
     * smoothly.
     */
    public final void setCurrentPage(int i) {
        ((ViewPager2) binding.viewPager).setCurrentItem(i);
    }

    /**
     * Focus leaves the other editor first, and selectAll makes the next input replace the whole
     * text rather than add to it.
     */
    public final void focusFirstEditor() {
        DocumentFragment fragment = getFragmentTwo();
        fragment.binding.secondInput.clearFocus();
        fragment.binding.firstInput.requestFocus();
        fragment.binding.firstInput.selectAll();
    }

    /**
     * Like focusSecondEditor, this calls setWasChanged(true) on secondInput before focusing it;
     * the moves to firstInput do not.
     */
    public final void focusFourthEditor() {
        ItemsFragment fragment = getFragmentThree();
        ((TextInputEditTextWMS) fragment.binding.firstInput).clearFocus();
        ((TextInputEditTextWMS) fragment.binding.secondInput).setWasChanged(true);
        ((TextInputEditTextWMS) fragment.binding.secondInput).requestFocus();
        ((TextInputEditTextWMS) fragment.binding.secondInput).selectAll();
    }

    public final void focusSecondEditor() {
        DocumentFragment fragment = getFragmentTwo();
        fragment.binding.firstInput.clearFocus();
        fragment.binding.secondInput.setWasChanged(true);
        fragment.binding.secondInput.requestFocus();
        fragment.binding.secondInput.selectAll();
    }

    public final void focusThirdEditor() {
        ItemsFragment fragment = getFragmentThree();
        ((TextInputEditTextWMS) fragment.binding.secondInput).clearFocus();
        ((TextInputEditTextWMS) fragment.binding.firstInput).requestFocus();
        ((TextInputEditTextWMS) fragment.binding.firstInput).selectAll();
    }

    /**
     * Each accessor reads one fragment field of NewDocumentPagerAdapter. requireNonNull throws
     * NullPointerException before onCreate sets the adapter, or while that fragment field is still
     * null.
     */
    public final HeaderFragment getFragmentOne() {
        RecyclerView.Adapter adapter = ((ViewPager2) binding.viewPager).getAdapter();
        Objects.requireNonNull(adapter);
        HeaderFragment headerFragment = ((NewDocumentPagerAdapter) adapter).headerFragment;
        Objects.requireNonNull(headerFragment);
        return headerFragment;
    }

    public final DocumentFragment getFragmentTwo() {
        RecyclerView.Adapter adapter = ((ViewPager2) binding.viewPager).getAdapter();
        Objects.requireNonNull(adapter);
        DocumentFragment documentFragment = ((NewDocumentPagerAdapter) adapter).detailsFragment;
        Objects.requireNonNull(documentFragment);
        return documentFragment;
    }

    public final ItemsFragment getFragmentThree() {
        RecyclerView.Adapter adapter = ((ViewPager2) binding.viewPager).getAdapter();
        Objects.requireNonNull(adapter);
        ItemsFragment itemsFragment = ((NewDocumentPagerAdapter) adapter).itemsFragment;
        Objects.requireNonNull(itemsFragment);
        return itemsFragment;
    }

    public final void setFirstFieldVisible(boolean z) {
        // GONE rather than INVISIBLE removes the field from layout, so the fields below it close
        // the gap.
        getFragmentOne().binding.firstField.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setSecondFieldVisible(boolean z) {
        getFragmentOne().binding.secondField.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setThirdFieldVisible(boolean z) {
        getFragmentOne().binding.thirdField.setVisibility(z ? View.VISIBLE : View.GONE);
    }


    /**
     * true allows a fraction. It sets a different input type and a DecimalDigitsFilter built with
     * 3 instead of 0 as its second argument; both branches use 12 as the first.
     */
    public final void setSecondFieldNumeric(boolean z) {
        DocumentFragment fragment = getFragmentTwo();
        if (z) {
            fragment.binding.secondInput.setInputType(8194);
            // setFilters replaces the whole filter array, so switching modes swaps the filter
            // instead of adding another one.
            fragment.binding.secondInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(12, 3)});
        } else {
            fragment.binding.secondInput.setInputType(2);
            fragment.binding.secondInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(12, 0)});
        }
    }

    public final void setScanEnabled(boolean z) {
        ((ImageButton) getFragmentTwo().binding.scanButton).setEnabled(z);
    }


    /**
     * Fills the ItemsFragment list with a ContainerAdapter. Clicks and long clicks become
     * PresenterAction objects on that fragment's own presenter, told apart only by their codes 20
     * and 21.
     */
    public final void bindFirstList(List list) {
        ItemsFragment fragment = getFragmentThree();
        RecyclerView recyclerView = (RecyclerView) fragment.binding.itemList;
        WmsController wmsController = fragment.presenter;
        // The fragment's presenter must already be set, or requireNonNull throws.
        Objects.requireNonNull(wmsController);
        PresenterAction onClickListener = new PresenterAction(wmsController, 20);
        WmsController wmsController2 = fragment.presenter;
        Objects.requireNonNull(wmsController2);
        PresenterAction onLongClickListener = new PresenterAction(wmsController2, 21);
        // The cast needs an ArrayList; any other List type fails here with ClassCastException.
        ArrayList arrayList = (ArrayList) list;
        recyclerView.setAdapter(new ContainerAdapter(arrayList, onClickListener, onLongClickListener));

        RecyclerView recyclerView2 = (RecyclerView) fragment.binding.itemList;
        recyclerView2.addItemDecoration(new DividerItemDecoration(recyclerView2.getContext(),
                LinearLayoutManager.VERTICAL));
    }

    /**
     * Same pattern for the DocumentFragment list, with a LineAdapter and codes 18 and 19; the list
     * is passed without a cast, so any List type works.
     */
    public final void bindSecondList(List list) {
        DocumentFragment fragment = getFragmentTwo();
        RecyclerView recyclerView = (RecyclerView) fragment.binding.list;
        WmsController wmsController = fragment.presenter;
        Objects.requireNonNull(wmsController);
        PresenterAction onClickListener = new PresenterAction(wmsController, 18);
        WmsController wmsController2 = fragment.presenter;
        Objects.requireNonNull(wmsController2);
        PresenterAction onLongClickListener = new PresenterAction(wmsController2, 19);
        recyclerView.setAdapter(new LineAdapter(list, onClickListener, onLongClickListener));

        RecyclerView recyclerView2 = (RecyclerView) fragment.binding.list;
        recyclerView2.addItemDecoration(new DividerItemDecoration(recyclerView2.getContext(),
                LinearLayoutManager.VERTICAL));
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the drawers if either checked drawer is open. Otherwise it steps the
        // pager back one page, for example from page 2 to 1, and only on page 0 does it leave the
        // screen.
        if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(8388611) || ((DrawerLayout) binding.drawerLayout).isDrawerOpen(8388613)) {
            ((DrawerLayout) binding.drawerLayout).closeDrawers();
        } else if (((ViewPager2) binding.viewPager).getCurrentItem() > 0) {
            ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
            // Pressing back on page 0 never reaches this line, so the page index stays at 0 or
            // above.
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflate view bindings
        View inflate = getLayoutInflater().inflate(R.layout.main_activity_document, null, false);

        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception at the end names exactly that view. For example, a layout without
        // pageIndicator yields a message with the resource name of R.id.pageIndicator.
        int i = R.id.actionButton;
        Button actionButton = (Button) AppUtils.findChildViewById(inflate, R.id.actionButton);
        if (actionButton != null) {
            i = R.id.button_secondary;
            Button buttonSecondary = (Button) AppUtils.findChildViewById(inflate, R.id.button_secondary);
            if (buttonSecondary != null) {
                i = R.id.button_tertiary;
                Button buttonTertiary = (Button) AppUtils.findChildViewById(inflate, R.id.button_tertiary);
                if (buttonTertiary != null) {
                    i = R.id.drawerSlot;
                    // The inflated root itself must be a DrawerLayout; otherwise the cast throws
                    // ClassCastException.
                    DrawerLayout drawerLayout = (DrawerLayout) inflate;
                    // drawerSlot and the vertical guideline are only checked for presence and are
                    // not passed to the binding.
                    if ((FrameLayout) AppUtils.findChildViewById(inflate, R.id.drawerSlot) != null) {
                        i = R.id.guideline_vertical;
                        if ((Guideline) AppUtils.findChildViewById(inflate, R.id.guideline_vertical) != null) {
                            i = R.id.pageIndicator;
                            TabLayout pageIndicator = (TabLayout) AppUtils.findChildViewById(inflate, R.id.pageIndicator);
                            if (pageIndicator != null) {
                                i = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(inflate, R.id.viewPager);
                                if (viewPager != null) {
                                    // The root DrawerLayout fills two argument positions of the
                                    // binding.
                                    binding = new ActivityBinding(drawerLayout, actionButton,
                                            buttonSecondary, buttonTertiary,
                                            drawerLayout, pageIndicator,
                                            viewPager);

                                    // setContentView uses the already-inflated root, so the views
                                    // found above are the ones on screen.
                                    setContentView(drawerLayout);

                                    ToolbarBinder toolbarBinder = ToolbarBinder.bind((DrawerLayout) binding.rootView);
                                    toolbarBinder.toolbar.setOnMenuItemClickListener(new NewDocumentMenuListener(this));
                                    toolbarBinder.toolbar.setNavigationOnClickListener(new NewDocumentClickListener(this, 0));
                                    toolbarBinder.toolbar.setTitle(R.string.screen_title_document);
                                    new NavigationDrawerController(this,
                                            ((DrawerLayout) binding.drawerLayout), toolbarBinder.toolbar).bindNavigationView();
                                    NavigationDrawerHelper drawerHelper = new NavigationDrawerHelper(this,
                                            ((DrawerLayout) binding.drawerLayout), toolbarBinder.toolbar);
                                    drawerHelper.scheduleMultiTask();
                                    drawerHelper.configureNavigation();

                                    ((Button) binding.secondaryButton).setOnClickListener(new NewDocumentClickListener(this, 1));
                                    ((Button) binding.tertiaryButton).setOnClickListener(new NewDocumentClickListener(this, 2));
                                    ((Button) binding.actionButton).setOnClickListener(new NewDocumentClickListener(this, 3));

                                    // The controller's store is the Builder, and its model is the
                                    // same DocumentState object held as the builder's value, so
                                    // state written through either reference is shared; holder and
                                    // extra both point at this activity.
                                    Builder builder = new Builder(15);
                                    builder.value = new DocumentState();
                                    WmsController wmsController = new WmsController();
                                    wmsController.holder = this;
                                    wmsController.store = builder;
                                    wmsController.extra = this;
                                    wmsController.model = (DocumentState) builder.value;
                                    controller = wmsController;

                                    // setOffscreenPageLimit(2) keeps up to two pages alive on each
                                    // side of the current one. With three pages, every fragment
                                    // stays created wherever the user is, so the accessors keep
                                    // finding them once built.
                                    NewDocumentPagerAdapter newDocumentPagerAdapter = new NewDocumentPagerAdapter(getSupportFragmentManager(), getLifecycle());
                                    ((ViewPager2) binding.viewPager).setAdapter(newDocumentPagerAdapter);
                                    ((ViewPager2) binding.viewPager).setOffscreenPageLimit(2);


                                    // Attaching comes after the adapter is set, because
                                    // TabLayoutMediator.attach throws IllegalStateException when
                                    // the pager has no adapter.
                                    new TabLayoutMediator((TabLayout) binding.tabLayout,
                                            (ViewPager2) binding.viewPager, new ListenerDispatcher(2)).attach();
                                    ViewPager2 pager = (ViewPager2) binding.viewPager;
                                    pager.registerOnPageChangeCallback(new PageChangeCallback(1, this));
                                    // This return skips the throw below; it is reached only when
                                    // every required view was found.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the ID held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

    }
}
