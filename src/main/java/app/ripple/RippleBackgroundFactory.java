/*
 * Builds an oval RippleDrawable with no content layer, whose mask is a white oval inset on each
 * side and whose colour is the theme's colorControlHighlight.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

/**
 * Round ripple backgrounds for icon buttons.
 */
public final class RippleBackgroundFactory {
    /**
     * An oval ripple in the theme's highlight colour, inset by the given pixels on each side.
     */
    public static Drawable create(Context context, int inset) {
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.OVAL);
        // Only the mask's shape matters, so any opaque colour works here.
        mask.setColor(0xFFFFFFFF);
        TypedValue value = new TypedValue();
        // When the theme lacks the attribute, a fixed colour is used.
        int color = context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true) ? value.data : 0x1F000000;
        return new RippleDrawable(ColorStateList.valueOf(color), null, new InsetDrawable(mask, inset));
    }
}
