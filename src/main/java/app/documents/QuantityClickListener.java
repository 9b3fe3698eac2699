/*
 * Steps a DocumentItemsFragment between documents: mode 0 moves one back, any other mode one
 * forward, and then selectCurrentDocument clamps the index and reloads. Example: with 3 documents
 * at index 2, forward gives 3, which is clamped back to 2.
 */
package app.documents;

import android.view.View;

public final class QuantityClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DocumentItemsFragment target;
        switch (this.mode) {
            default:
                target = this.fragment;
                target.currentIndex++;
                this.fragment.selectCurrentDocument();
                return;
            case 0:
                target = this.fragment;
                --target.currentIndex;
                this.fragment.selectCurrentDocument();
                return;
        }
    }


    public final int mode;
    public final DocumentItemsFragment fragment;


    public QuantityClickListener(DocumentItemsFragment fragment, int id) {
        this.mode = id;
        this.fragment = fragment;

    }
}
