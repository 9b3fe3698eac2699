/*
 * Consumer that feeds each PropertyValue into a shared HashMap. Kind 0 uses
 * WareLine.putDescription and every other kind uses WareInfo.putPropertyLine.
 */
package com.norlanix;


import java.util.HashMap;
import java.util.function.Consumer;

public final class MapItemConsumer implements Consumer {
    public final int kind;
    public final HashMap map;

    public MapItemConsumer(HashMap map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        HashMap hashMap = this.map;
        switch (this.kind) {
            case 0:
                WareLine.putDescription(hashMap, (PropertyValue) obj);
                return;
            default:
                WareInfo.putPropertyLine(hashMap, (PropertyValue) obj);
                return;
        }
    }
}
