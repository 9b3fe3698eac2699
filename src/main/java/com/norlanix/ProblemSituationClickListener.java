/*
 * Click handler for the problem-situation screen. caseIndex chooses the action: open the start
 * drawer, show dialog 2, step the selected item back or forward with wraparound, or submit the
 * problem with TRUE in case 4 and FALSE for any other index.
 */
package com.norlanix;

import android.view.View;
import androidx.core.view.GravityCompat;

public final class ProblemSituationClickListener implements View.OnClickListener {

  public final OperationProblemSituation activity;

  public final int caseIndex;

  public ProblemSituationClickListener(OperationProblemSituation activity, int caseIndex) {
    this.caseIndex = caseIndex;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    OperationProblemSituation activity = this.activity;

    switch (caseIndex) {
      case 0:
        activity.drawerLayout.openDrawer(GravityCompat.START);
        return;

      case 1:
        int i1 = OperationProblemSituation.NONE;
        activity.showDialog(2);
        return;


      case 2:
        // Stepping back from 0 gives -1, which the second check wraps to the last index; for
        // example, with 3 items, 0 becomes 2.
        int number2 = activity.selectedIndex-1;
        activity.selectedIndex=number2;
        if (number2 >= activity.problemData.OperationData.length) {
          activity.selectedIndex=0;
        }
        if (activity.selectedIndex<0){
          activity.selectedIndex = activity.problemData.OperationData.length-1;
        }

        activity.selectItem(activity.selectedIndex);
        return;

      case 3:
        // Stepping forward past the last index wraps to 0; for example, with 3 items, 2 becomes 0,
        // and the lower check cannot fire here.
        int number3 = activity.selectedIndex+1;
        activity.selectedIndex=number3;
        if (number3 >= activity.problemData.OperationData.length) {
          activity.selectedIndex=0;
        }
        if (activity.selectedIndex<0){
          activity.selectedIndex = activity.problemData.OperationData.length-1;
        }

        activity.selectItem(activity.selectedIndex);
        return;

      case 4:
        int i3 = OperationProblemSituation.NONE;
        activity.submitProblem(Boolean.TRUE);
        return;

      default:
        int i2 = OperationProblemSituation.NONE;
        activity.submitProblem(Boolean.FALSE);
        return;
    }
  }
}
