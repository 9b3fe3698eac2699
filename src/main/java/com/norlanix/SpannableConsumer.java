/*
 * Consumer that passes each String it receives, together with a fixed SpannableStringBuilder, to
 * WareLine.removePlaceholder when mode is 0, or to WareInfo.removePlaceholder for any other mode.
 */
package com.norlanix;

import android.text.SpannableStringBuilder;


import java.util.function.Consumer;

public final class SpannableConsumer implements Consumer {
    public final SpannableStringBuilder builder;
    public final int mode;

    public SpannableConsumer(SpannableStringBuilder spannableStringBuilder, int i) {
        this.mode = i;
        this.builder = spannableStringBuilder;
    }

    @Override
    public final void accept(Object obj) {
        SpannableStringBuilder spannableStringBuilder = this.builder;
        // The raw Consumer accepts Object, so an argument that is not a String throws
        // ClassCastException here.
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                WareLine.removePlaceholder(spannableStringBuilder, str);
                return;
            default:
                WareInfo.removePlaceholder(spannableStringBuilder, str);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Only delegates to the interface default, which runs the given consumer after this one.
        return Consumer.super.andThen(consumer);
    }
}
