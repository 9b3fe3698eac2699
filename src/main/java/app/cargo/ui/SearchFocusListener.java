package app.cargo.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;

/**
 * Mode 0 selects the whole tare field on focus so a new scan replaces the old text; any other mode
 * passes the change on through the search view's focus listener when it is set.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchFocusListener(KeyEvent.Callback v, int mode) {
        this.mode = mode;
        this.target = v;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                if (hasFocus) {
                    InfoAboutCargoPlaceActivity activity =
                            (InfoAboutCargoPlaceActivity) this.target;
                    activity.tareUidField.selectAll();
                }
                break;
            default:
                SearchView searchView = (SearchView) this.target;
                View.OnFocusChangeListener listener = searchView.getOnFocusChangeListener();
                if (listener != null) {
                    // The SearchView, not the inner view v, is reported as the source.
                    listener.onFocusChange(searchView, hasFocus);
                }
        }
    }
}
