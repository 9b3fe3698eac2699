/*
 * Commits every tare container in the activity's presenter state when clicked. Both branches read
 * the containers list, commit flag, comment and owning activity from that state and send the same
 * request. On a non-null reply id 0 finishes with FALSE and any other id with TRUE.
 */
package app.ui.listeners;

import android.view.View;

import com.norlanix.FalseResult;
import com.norlanix.TareContainerSettings;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
  public final int id;
  public final ContainerPurposeActivity activity;

  public ClickListener( ContainerPurposeActivity activity, int type) {
    this.id = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
	    switch (id) {
	      case 0:
	    	TareContainerState state = activity.presenter;
	    	// The state must already hold a non-null ArrayList of containers, or the cast or
	    	// size() fails.
	    	ArrayList containers = (ArrayList) state.containers;
	    	Boolean commitFlag = (Boolean) state.commitFlag;
	    	String comment = (String) state.comment;
	    	ContainerPurposeActivity commitActivity = (ContainerPurposeActivity) state.owner;
	        // The list is copied into a typed array of its own size for the request; an empty list
	        // sends an empty array.
	        ContainerPurposeRepository$TableTareContainer[] payloadArray = new ContainerPurposeRepository$TableTareContainer[containers.size()];
	        containers.toArray(payloadArray);
	        // The activity finishes only when the commit returns a result.
	        FalseResult commitResult = (FalseResult) androidx.activity.result.c.fetchOrShowError("CommitTareContainer",  new TareContainerSettings(payloadArray, commitFlag, comment), FalseResult.class, true, commitActivity);
	        if (commitResult != null)
	            commitActivity.finishWithResult((ArrayList) state.containers, Boolean.FALSE);
	        break;
	      default:
	    	state = activity.presenter;
	    	containers = (ArrayList) state.containers;
	    	commitFlag = (Boolean) state.commitFlag;
	    	comment = (String) state.comment;
	    	commitActivity = (ContainerPurposeActivity) state.owner;
	        payloadArray = new ContainerPurposeRepository$TableTareContainer[containers.size()];
	        containers.toArray(payloadArray);
	        // Same request as the 0 branch; only the flag passed to finishWithResult differs.
	        commitResult = (FalseResult) androidx.activity.result.c.fetchOrShowError("CommitTareContainer",  new TareContainerSettings(payloadArray, commitFlag, comment), FalseResult.class, true, commitActivity);
	        if (commitResult != null)
	            commitActivity.finishWithResult((ArrayList) state.containers, Boolean.TRUE);
	    }
  }
}
