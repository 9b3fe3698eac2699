/*
 * Theme attribute array holding the popup label text appearance.
 */
package com.norlanix;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = { R.attr.popupLabelTextAppearance };
}
