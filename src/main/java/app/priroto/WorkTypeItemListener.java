package app.priroto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norlanix.ItemUnitInfo;

import java.util.ArrayList;

public final class WorkTypeItemListener implements AdapterView.OnItemClickListener {
  public final ResourceEntryFragment owner;
  public final ArrayList items;
  public final TextView label;

  public WorkTypeItemListener(final ResourceEntryFragment owner, final ArrayList items,
      final TextView label) {
    this.owner = owner;
    this.items = items;
    this.label = label;
  }

  /**
   * Position indexes the dropdown's list as filtered by the typed text. After a selection, focus
   * moves to label, the quantity field.
   */
  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    owner.selectedWorkType = (ItemUnitInfo) parent.getItemAtPosition(position);
    owner.updateUnitLabel();
    owner.updateSaveButton();
    label.requestFocus();
  }
}
