/*
 * Routes a pick from a dialog's item list to one of six operation screens. caseIndex, fixed at
 * construction, decides which activity type target is cast to. The clicked position is stored as
 * that screen's current index, and then the screen's select method is called with it.
 */
package com.norlanix;

import android.content.DialogInterface;

import app.ui2.BaseActivity;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

  public final BaseActivity target;
  public final int caseIndex;

  public DialogChoiceListener(final BaseActivity target, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
  }

  @Override
  public void onClick(DialogInterface ignored, int id) {
    // Every caseIndex other than 0 to 4 falls to the default branch, so target must be of the type
    // its case casts to, or the cast throws ClassCastException.
    switch (caseIndex) {
      case 0:
        OperationContainerBasicControl activity = (OperationContainerBasicControl) this.target;

        activity.currentIndex = id;
        activity.selectOperation(activity.currentIndex);

        return;
      case 1:
        OperationContainerMoving activity2 = (OperationContainerMoving) this.target;

        activity2.currentIndex = id;
        activity2.selectOperation(id);

        return;

      case 2:
        OperationCrossTransitMoving activity3 = (OperationCrossTransitMoving) this.target;

        activity3.selectedIndex = id;
        // Cases 2 and 3 pass false as a second argument; the other screens' select methods take
        // only the index.
        activity3.selectLine(activity3.selectedIndex, false);

        return;

      case 3:
        OperationMoving activity4 = (OperationMoving) this.target;

        activity4.currentIndex = id;
        activity4.selectOperation(id, false);

        return;

      case 4:
        OperationPalletizing obj = (OperationPalletizing) this.target;

        obj.selectedIndex = id;
        obj.selectOperation(id);

        return;

      default:
        OperationProblemSituation activity6 = (OperationProblemSituation) this.target;

        activity6.selectedIndex = id;
        activity6.selectItem(activity6.selectedIndex);
        return;
    }
  }
}
