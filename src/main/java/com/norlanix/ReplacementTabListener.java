/*
 * Sets up the photo pager and its tabs on the replacement screen. onResult passes the action
 * result to handleResultWithFallback, together with a new listener of this class and the screen.
 * accept takes a PhotoInfo, stores its photo count on the adapter, attaches the adapter to the
 * pager and links the tab layout to the pager through a mediator. The tabs are shown only when
 * there is at least one photo.
 */
package com.norlanix;

import android.view.View;

import app.dialogs.ResultCallback;
import app.net.ListenerDispatcher;
import com.google.android.material.tabs.TabLayoutMediator;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.ui2.PhotoPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public final class ReplacementTabListener implements ResultCallback,ObjectListener {

    public final OperationReplacement replacement;
    public final PhotoPagerAdapter pagerAdapter;
    public ReplacementTabListener (OperationReplacement replacement,final PhotoPagerAdapter pagerAdapter) {
        this.replacement = replacement;
        this.pagerAdapter = pagerAdapter;
    }
    @Override
    public void onResult(final ActionResult result) {
        final OperationReplacement replacement=this.replacement;
        result.handleResultWithFallback(new ReplacementTabListener(replacement,pagerAdapter),replacement);
    }

    @Override
    public void accept(final Object obj) {
        final PhotoInfo value=(PhotoInfo)obj;
        final OperationReplacement replacement=this.replacement;
        int count=value.numberOfPhotos;
        PhotoPagerAdapter pagerAdapter=this.pagerAdapter;
        // The count is set before the adapter is attached, so the pager reads the new count.
        pagerAdapter.photoCount=count;
        replacement.binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit is the photo count plus one, so 3 photos give a limit of 4.
        replacement.binding.viewPager.setOffscreenPageLimit(value.numberOfPhotos+1);
        TabLayout tabs=(TabLayout)replacement.findViewById(R.id.tabs);
        // Each call attaches a new mediator to the same tabs and pager.
        new TabLayoutMediator(tabs,replacement.binding.viewPager,new ListenerDispatcher(22)).attach();
        int state=value.numberOfPhotos > 0 ? View.VISIBLE : View.GONE;
        tabs.setVisibility(state);
    }
}
