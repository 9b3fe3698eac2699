/*
 * Declares the tab view type whose subclasses report their icon-and-text size. Subclasses compute
 * it apart from the padding this LinearLayout adds.
 */
package app.tabs;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A tab view that knows the size of its content (icon and text), apart from its own padding.
 */
public abstract class ContentSizedView extends LinearLayout {
    public ContentSizedView(Context context) {
        super(context);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();
}
