/*
 * Serves two uses chosen by mode. In mode 0 it belongs to the setting field of
 * ResourceEntryFragment: on an Enter release it finds the setting whose type code equals the
 * trimmed text, stores it in the fragment, and refreshes the unit label and save button. In any
 * other mode, controlExpansionOnKeyPress expands or collapses an app bar from vertical navigation
 * keys, depending on how far the view has scrolled.
 */
package app.priroto;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.norlanix.ItemUnitInfo;
import com.norlanix.RouteTarget;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Mode 0 matches typed text against setting type codes. Any other mode passes the event, view and
 * list (as an AppBarLayout) to controlExpansionOnKeyPress and never consumes the key.
 */
public final class TypeCodeKeyListener implements View.OnKeyListener {
  public final int mode;
  public final Object owner;
  public final View view;
  public final Object list;

  public TypeCodeKeyListener(final Object owner, final View v, final Object list, final int mode) {
    this.mode = mode;
    this.owner = owner;
    view = v;
    this.list = list;
  }

  @Override
  public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
    switch (mode) {
      case 0: {
        final ResourceEntryFragment fragment = (ResourceEntryFragment) owner;
        if (event != null && keyCode == KeyEvent.KEYCODE_ENTER
            && event.getAction() == KeyEvent.ACTION_UP) {
          // view is the same AutoCompleteTextView this listener is attached to.
          final AutoCompleteTextView input = (AutoCompleteTextView) view;
          final String text = input.getText().toString().trim();
          // Cleared before matching, so a code that matches nothing leaves the field empty.
          input.setText("");
          // Select the setting whose type code was entered
          for (final RouteTarget setting : (ArrayList<RouteTarget>) list) {
            final ItemUnitInfo type = setting.type;
            // Settings without a type can never match; the comparison is exact and case-sensitive,
            // and the first match wins.
            if (type == null || !text.equals(type.getCode()))
              continue;
            fragment.selectedSetting = setting;
            fragment.updateUnitLabel();
            fragment.updateSaveButton();
            // Shows the type's text without refiltering and keeps focus on this field, since
            // collaborative entries have no quantity to move to.
            input.setText(setting.type.toString(), false);
            input.requestFocus();
            input.dismissDropDown();
            break;
          }
          // The Enter release is consumed even when no setting matched.
          return true;
        }
        return false;
      }
      default: {
        controlExpansionOnKeyPress(event, view, (AppBarLayout) list);
        // Never consumed, so the view's normal navigation still runs.
        return false;
      }
    }
  }

  private static void controlExpansionOnKeyPress(final KeyEvent event, final View scrollingView, final AppBarLayout appBarLayout) {
    // Both presses and releases act, so one key stroke may call setExpanded twice; other actions
    // are ignored.
    if (event.getAction() != KeyEvent.ACTION_DOWN && event.getAction() != KeyEvent.ACTION_UP)
      return;
    final int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP || keyCode == KeyEvent.KEYCODE_PAGE_UP) {
      // Expands only near the top, that is, when scrolled less than a tenth of the measured
      // height; for example, with a height of 1000, expanding happens below scrollY 100.
      if (scrollingView.getScrollY() < scrollingView.getMeasuredHeight() * 0.1)
        appBarLayout.setExpanded(true);
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN || keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
      // Collapses on a downward key as soon as the view has scrolled at all.
      if (scrollingView.getScrollY() > 0)
        appBarLayout.setExpanded(false);
    }
  }
}
