/*
 * Handles the Enter release in the work-type field of ResourceEntryFragment. The trimmed text is
 * compared with each work type's code, and the first match becomes the fragment's selected work
 * type; the unit label and save button are then refreshed and focus moves to label, the quantity
 * field. The key is consumed even without a match, which leaves the field empty.
 */
package app.priroto;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.norlanix.ItemUnitInfo;

import java.util.ArrayList;

public final class WorkTypeKeyListener implements View.OnKeyListener {
  public final ResourceEntryFragment owner;
  public final AutoCompleteTextView input;
  public final ArrayList items;
  public final TextView label;

  public WorkTypeKeyListener(final ResourceEntryFragment owner,
		  final AutoCompleteTextView input, final ArrayList items, final TextView label) {
	this.owner = owner;
    this.input = input;
    this.items = items;
    this.label = label;
  }

  @Override
  public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
	if (event != null && keyCode == KeyEvent.KEYCODE_ENTER
	    && event.getAction() == KeyEvent.ACTION_UP) {
	  final String text = input.getText().toString().trim();
	  input.setText("");
	  // Select the work type whose code was entered
	  for (final ItemUnitInfo workType : (ArrayList<ItemUnitInfo>) items) {
	    // Exact, case-sensitive comparison of the code against the trimmed text.
	    if (!workType.getCode().equals(text))
	      continue;
	    owner.selectedWorkType = workType;
	    owner.updateUnitLabel();
	    owner.updateSaveButton();
	    // Refills the field with the chosen work type without triggering the dropdown filter.
	    input.setText(workType.toString(), false);
	    label.requestFocus();
	    input.dismissDropDown();
	    break;
	  }
	  return true;
	}
	return false;
  }
}
