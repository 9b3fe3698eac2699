/*
 * Routes a key event to one of ten handlers chosen by kind, casting target to that handler's type.
 * Most branches act only on an Enter key-up, returning true to consume it and false so the view
 * handles any other key. The first looks up a scanned tare barcode and assigns it to the selected
 * container, and the second opens search on a typed character. The rest select an operation, close
 * dialogs, move focus or pick a user by barcode.
 */
package app.ui.listeners;

import app.synetor.change.AddSynetorGoodFragment;
import app.synetor.change.CommentDialog;
import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.QuantityDialog;
import app.search.SearchScreen;
import app.ui.OperationSelectListener;
import app.ui.OperationViewHolder;
import app.wms.view.WmsController;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.norlanix.ContainerInfo4;
import com.norlanix.TareContainerPair;
import com.norlanix.UserInfo;
import com.norlanix.ValueResponse2;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class KeyPressListener implements View.OnKeyListener {
  public final Object target;
  public final int kind;

  /**
   * kind decides the branch and so the type target must have; a mismatch throws ClassCastException
   * in onKey.
   */
  public KeyPressListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    switch (kind) {
    case 0: //ContainerPurposeActivity: scanned tare container barcode
    	ContainerPurposeActivity containerPurpose = (ContainerPurposeActivity) target;
    	// Only a non-null Enter key-up continues; other events fall through to the view.
    	if(
    			event == null || 
    			event.getAction() != android.view.KeyEvent.ACTION_UP || 
    			event.getKeyCode() != android.view.KeyEvent.KEYCODE_ENTER
    			) {
			return false;
		}
    	TareContainerState state = containerPurpose.presenter;
    	ContainerPurposeActivity activity = (ContainerPurposeActivity) state.owner;
      	String containerBc = ((TextInputEditTextWMS) activity.binding.input).getText().toString();
      	
      	// An empty field consumes Enter without any lookup.
      	if(containerBc.equals("")) {
      		return true;
      	}
        boolean containerTareExist = true;
        
        // selected must hold the container refreshDisplay last chose; the lookup pairs its tare
        // guid with the scanned barcode.
        String tareGuid = ((ContainerPurposeRepository$TableTareContainer) state.selected).guidTare;
        TareContainerPair pair = new TareContainerPair(tareGuid, containerBc);
        
		ValueResponse2 containerFoundResult = (ValueResponse2) androidx.activity.result.c.fetchOrShowError("GetTareContainerInfo", pair, ValueResponse2.class, true, activity);
		// A reply with a value and an empty error is applied; one carrying an error changes
		// nothing, and a null reply just re-runs refreshDisplay.
		if(containerFoundResult != null && containerFoundResult.value != null && containerFoundResult.error.isEmpty()) {
			ContainerInfo4 containerInfo = containerFoundResult.value;
			// A barcode already on any container is refused: scanning the one on the second
			// container clears the flag, so the info dialog shows and the field is emptied.
			for (ContainerPurposeRepository$TableTareContainer container : (ArrayList<ContainerPurposeRepository$TableTareContainer>) state.containers) {
				if(container.containerTarebc.equals(containerInfo.BarcodeContainer)) {
					containerTareExist = false;
				}
			}
			if(containerTareExist) {
				ContainerInfo4 payload = containerFoundResult.value;
				// Every container sharing the selected tare guid gets the barcode, the name and a
				// quantity of 1; refreshDisplay then moves to the next empty one or commits when
				// none remain.
				for (ContainerPurposeRepository$TableTareContainer container : (ArrayList<ContainerPurposeRepository$TableTareContainer>) state.containers) {
					if(((ContainerPurposeRepository$TableTareContainer) state.selected).guidTare.equals(container.guidTare)) {
						container.containerTarebc = payload.BarcodeContainer;
						container.containerTare = payload.NameContainer;
						container.qtyTare = 1;
					}
				}
				state.refreshDisplay(containerPurpose);
			}
			else {
				 String messageOk = activity.getString(2131886347, new Object[0]);
				 androidx.activity.result.c.showInfoDialog(messageOk, activity);
				 ((TextInputEditTextWMS) activity.binding.input).setText("");
			}
		}
		else if(containerFoundResult == null){
			state.refreshDisplay(containerPurpose);
		}
      	return true;
    case 1: //MainOperationChoosingActivity
    	MainOperationChoosingActivity operationChoosing = (MainOperationChoosingActivity) target;
    	boolean eventBool = false;
    	// This branch reacts on key-down: a letter, digit or whitespace opens the search item and
    	// seeds the query with that one character without submitting it; other keys are not
    	// consumed.
    	if (event.getAction() == KeyEvent.ACTION_DOWN) {

    	    char pressedKey = (char) event.getUnicodeChar();
    	    if (Character.isLetterOrDigit(pressedKey) || Character.isWhitespace(pressedKey)) {
    	        operationChoosing.searchMenuItem.expandActionView();
    	        operationChoosing.searchView.setQuery(String.valueOf(pressedKey), false);
    	        eventBool = true;
    	    }
    	}
    	return eventBool;
    case 2: //OperationViewHolder
    	OperationViewHolder holder = (OperationViewHolder) target;
    	// 66 and 1 are KEYCODE_ENTER and ACTION_UP. The operation at the holder's position becomes
    	// current, refreshing is turned off and the document is submitted.
    	if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
  		  OperationSelectListener listener = holder.adapter.listener;
  		  int position = holder.getPosition();
  		  MainOperationChoosingActivity operationActivity = listener.activity;
  		  operationActivity.currentOperation = operationActivity.operations[position];
  		  operationActivity.setRefreshingState(false);
  		  operationActivity.submitDocument();
  		  return true;
  	  }
  	  return false;
    	
    case 3: //TextEntryDialog
    	app.synetor.CommentDialog dialog = (app.synetor.CommentDialog) target;
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
    		return false;
    	}
    	// The text reaches the listener first; the keyboard is hidden only while the dialog still
    	// has a context, and then the dialog is dismissed.
    	dialog.commentListener.updateComment(dialog.binding.input.getText().toString());
    	
    	if(dialog.getContext() != null) {
    		  InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		  imm.hideSoftInputFromWindow(dialog.binding.input.getWindowToken(), 0);
    	}
    	dialog.dialog.dismiss();
    	return true;
    case 4: //QuantityEntryDialog
    	app.synetor.QuantityDialog quantityDialog = (app.synetor.QuantityDialog) target;
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
    		return false;
    	}
    	// The keyboard is hidden before the input is handled.
    	androidx.activity.result.c.hideSoftInput(quantityDialog.getContext(), (TextInputEditTextWMS) quantityDialog.binding.input);
    	quantityDialog.handleInput(true);
    	return true;
    case 5: //CommentDialog
    	CommentDialog fragment = (CommentDialog) target;
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
    		return false;
      	}
    	// Unlike the text-entry dialog, this one passes the comment on and dismisses without
    	// hiding the keyboard.
    	fragment.callback.setComment(fragment.binding.input.getText().toString());
      	fragment.dialog.dismiss();
      	return true;
    case 6: //QuantityDialog
    	QuantityDialog changeQuantityDialog = (QuantityDialog) target;
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
    		return false;
    	}
    	changeQuantityDialog.applyScannedInput(true);
    	return true;
    case 7: //AddSynetorGoodFragment
    	AddSynetorGoodFragment addFragment = (AddSynetorGoodFragment) target;
    	// Enter only clears focus from the first input field; the event is still consumed.
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
    		return false;
    	}
  	  	((TextInputEditTextWMS) addFragment.binding.first).clearFocus();
  	  	return true;
    case 8: //SynetorChangeFragment2
    	SynetorChangeFragment2 frag = (SynetorChangeFragment2) target;
    	if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
      		return false;
      	}
      	// Same as the previous branch, for the good field.
      	frag.binding.goodEditText.clearFocus();
      	return true;
    default: //SearchScreen: select the user whose barcode was entered
    	SearchScreen controllerHolder = (SearchScreen) target;
    	WmsController controller = controllerHolder.controller;
		if(event == null || event.getAction() != KeyEvent.ACTION_UP || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// The input is read from the screen stored in controller.holder, not from target itself.
		String userBc = ((TextInputEditText) ((SearchScreen) controller.holder).binding.input).getText().toString();
		// Each user whose barcode equals the entry is set in turn, so with duplicates the last
		// match wins, and focus goes to the extra button; no match still consumes Enter.
		for (UserInfo user : (ArrayList<UserInfo>) controller.store) {
			if(userBc.equals(user.getBarcode())) {
				controller.setUser(user);
				((Button) controller.extra).requestFocus();
			}
		}
		return true;
    }
  }
}
