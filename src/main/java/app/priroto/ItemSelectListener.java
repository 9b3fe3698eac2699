package app.priroto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.norlanix.RouteTarget;
import com.norlanix.UserInfo;

/**
 * Mode 0 picks a resource and then focuses the AutoCompleteTextView passed as items. Any other
 * mode picks a setting. Both take the entry from the dropdown's list as filtered by the typed text.
 */
public final class ItemSelectListener implements AdapterView.OnItemClickListener {
  public final int mode;
  public final ResourceEntryFragment owner;
  public final Object items;

  public ItemSelectListener(final ResourceEntryFragment owner, final Object o,
      final int v) {
    mode = v;
    this.owner = owner;
    items = o;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    switch (mode) {
      case 0: {
        owner.selectedResource = (UserInfo) parent.getItemAtPosition(position);
        owner.updateSaveButton();
        ((AutoCompleteTextView) items).requestFocus();
        return;
      }
      default: {
        owner.selectedSetting = (RouteTarget) parent.getItemAtPosition(position);
        owner.updateUnitLabel();
        owner.updateSaveButton();
        owner.saveButton.requestFocus();
        return;
      }
    }
  }
}
