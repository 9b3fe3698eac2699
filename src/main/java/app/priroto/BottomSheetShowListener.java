/*
 * When a BottomSheetDialog is shown, finds its design_bottom_sheet frame and forces the sheet
 * fully open with the collapsed state skipped. Mode 0 and every other mode do the same thing; only
 * the non-zero branch checks the frame for null first.
 */
package app.priroto;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.norlanix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
  public final int mode;

  public BottomSheetShowListener(final int mode) {
    this.mode = mode;
  }

  @Override
  public final void onShow(final DialogInterface dlg) {
    BottomSheetBehavior<FrameLayout> bs;
    switch (mode) {
      case 0: {
        bs = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dlg)
            .findViewById(R.id.design_bottom_sheet));
        bs.setSkipCollapsed(true);
        // 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, dragging down hides the
        // sheet instead of stopping at a peek height.
        bs.setState(3);
        return;
      }
      default: {
        final FrameLayout layout =
            (FrameLayout) ((BottomSheetDialog) dlg).findViewById(R.id.design_bottom_sheet);
        // Throws NullPointerException right away if the dialog has no sheet frame.
        Objects.requireNonNull(layout);
        bs = BottomSheetBehavior.from(layout);
        bs.setSkipCollapsed(true);
        bs.setState(3);
        return;
      }
    }
  }
}
