package app.wms.view;

import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.newDocument.NewDocumentActivity;

/**
 * Puts the focus on the first input of the new document page just shown, so the next scan goes
 * there: the details page (1) and the items page (2). The header page keeps its own focus.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final NewDocumentActivity activity;

    public PageChangeCallback(int kind, NewDocumentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.focusFirstEditor();
        } else if (position == 2) {
            activity.focusThirdEditor();
        }
    }
}
