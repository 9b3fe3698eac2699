package app.priroto;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import app.bottomsheet.DialogHost;

import com.norlanix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
  public final int mode;

  public BottomSheetShowListener(final int mode) {
    this.mode = mode;
  }

  /**
   * Both modes apply the same settings to the behavior of design_bottom_sheet. The default mode
   * fails with NullPointerException right away if that view is missing.
   */
  @Override
  public final void onShow(final DialogInterface dlg) {
    BottomSheetBehavior<FrameLayout> bs;
    switch (mode) {
      case 0: {
        bs = BottomSheetBehavior.w((FrameLayout) ((DialogHost) dlg)
            .findViewById(R.id.design_bottom_sheet));
        bs.J = true;
        bs.C(3);
        return;
      }
      default: {
        final FrameLayout layout =
            (FrameLayout) ((DialogHost) dlg).findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(layout);
        bs = BottomSheetBehavior.w(layout);
        bs.J = true;
        bs.C(3);
        return;
      }
    }
  }
}
