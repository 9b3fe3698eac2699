/*
 * View binding whose second set of fields are aliases. cardView, middleGuideline, seriesView and
 * shelfLifeView hold the same View objects as card, guideline, titleView and valueView, so either
 * name can be used; layout has no alias.
 */
package layouts;

import android.view.View;

/**
 * A group header card: a title and a value on either side of a guideline. For a batch they are
 * its series and shelf life.
 */
public final class GroupHeaderBinding {
    public final View card;
    public final View layout;
    public final View guideline;
    public final View titleView;
    public final View valueView;
    public final int kind;
    public final View cardView;
    public final View middleGuideline;
    public final View seriesView;
    public final View shelfLifeView;

    public GroupHeaderBinding(View card, View layout, View guideline, View titleView, View valueView, int kind) {
        this.card = card;
        this.layout = layout;
        this.guideline = guideline;
        this.titleView = titleView;
        this.valueView = valueView;
        this.kind = kind;
        // The aliases share identity with the fields above, so setting text through seriesView
        // changes what titleView shows too.
        this.cardView = card;
        this.middleGuideline = guideline;
        this.seriesView = titleView;
        this.shelfLifeView = valueView;
    }
}
