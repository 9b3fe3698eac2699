/*
 * Click listener that calls onBackPressed on the scan fragment's activity.
 */
package app.synetor;

import android.view.View;

import app.synetor.change.SynetorScanFragment;

/**
 * Kind 3: the toolbar's back arrow of the scan screen goes back, as the back key does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final SynetorScanFragment fragment;

    public NavigationClickListener(int kind, SynetorScanFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        this.fragment.requireActivity().onBackPressed();
    }
}
