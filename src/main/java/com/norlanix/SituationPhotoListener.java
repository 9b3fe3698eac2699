/*
 * Links a problem-situation screen to its photo pager. A result callback hands a fresh listener
 * for the same screen and adapter to the result's fallback handling. When photo info is accepted,
 * the photo count is stored on the adapter and the adapter is attached to the pager. Tabs are then
 * bound to the pager and hidden when there are no photos.
 */
package com.norlanix;

import android.view.View;

import app.net.ListenerDispatcher;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.ui2.PhotoPagerAdapter;
import app.dialogs.ResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SituationPhotoListener implements ResultCallback, ObjectListener {
   public final OperationProblemSituation situation;
   public final PhotoPagerAdapter pagerAdapter;

   public SituationPhotoListener(OperationProblemSituation situation, PhotoPagerAdapter pagerAdapter) {
      this.situation = situation;
      this.pagerAdapter = pagerAdapter;
   }

   @Override
   public void onResult(ActionResult result) {
      OperationProblemSituation operationProblemSituation = this.situation;
      // A new listener wraps the same situation and adapter, so both callbacks act on one pager.
      result.handleResultWithFallback(new SituationPhotoListener(operationProblemSituation, this.pagerAdapter), operationProblemSituation);
   }

   @Override
   public void accept(Object obj) {
      PhotoInfo photoInfo = (PhotoInfo) obj;
      OperationProblemSituation problemSituation = this.situation;
      PhotoPagerAdapter pagerAdapter = this.pagerAdapter;
      // The count is stored on the adapter before it is attached to the pager.
      pagerAdapter.photoCount = photoInfo.numberOfPhotos;
      problemSituation.pager.setAdapter(pagerAdapter);
      // Keeps every photo page alive off screen. For example, 3 photos give a limit of 4.
      problemSituation.pager.setOffscreenPageLimit(photoInfo.numberOfPhotos + 1);
      TabLayout tabLayout = (TabLayout) problemSituation.findViewById(R.id.tabLayout);
      new TabLayoutMediator(tabLayout, problemSituation.pager, new ListenerDispatcher(21)).attach();
      // Zero photos hide the tab strip entirely instead of showing an empty one.
      tabLayout.setVisibility(photoInfo.numberOfPhotos > 0 ? View.VISIBLE : View.GONE);
   }
}
