/*
 * BiConsumer that passes each key and text pair, together with a shared SpannableStringBuilder and
 * one ware, to a replacePlaceholder method. The constructor's argument order fixes the kind.
 * Builder first gives kind 0, routed to WareLine.replacePlaceholder; ware first gives kind 1,
 * routed to WareInfo.replacePlaceholder.
 */
package com.norlanix;

import android.text.SpannableStringBuilder;


import java.util.function.BiConsumer;

public final class SpannableBiConsumer implements BiConsumer {
    public final int kind;
    public final SpannableStringBuilder builder;
    public final WareInfo ware;

    public SpannableBiConsumer(SpannableStringBuilder spannableStringBuilder, WareInfo wareInfo) {
        this.kind = 0;
        this.builder = spannableStringBuilder;
        this.ware = wareInfo;
    }

    @Override // java.util.function.BiConsumer
    public final BiConsumer andThen(BiConsumer biConsumer) {
        int i = this.kind;
        return BiConsumer.super.andThen(biConsumer);
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        // Keys must be Strings and values CharSequences; other types throw ClassCastException at
        // these casts.
        String str = (String) obj;
        CharSequence charSequence = (CharSequence) obj2;
        SpannableStringBuilder spannableStringBuilder = this.builder;
        WareInfo wareInfo = this.ware;
        switch (i) {
            case 0:
                WareLine.replacePlaceholder(spannableStringBuilder, wareInfo, str, charSequence);
                return;
            default:
                WareInfo.replacePlaceholder(spannableStringBuilder, wareInfo, str, charSequence);
                return;
        }
    }

    public SpannableBiConsumer(WareInfo wareInfo, SpannableStringBuilder spannableStringBuilder) {
        this.kind = 1;
        this.ware = wareInfo;
        this.builder = spannableStringBuilder;
    }
}
