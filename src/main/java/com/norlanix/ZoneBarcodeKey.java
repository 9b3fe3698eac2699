/*
 * Wraps one zone barcode string as a value key whose equality, hashing and text form depend on
 * that string and the exact class.
 */
package com.norlanix;

import base.WareKeyBase;

import java.util.Arrays;

public final class ZoneBarcodeKey extends WareKeyBase {
    private final String zonebarcode;

    public ZoneBarcodeKey(String parameter) {
        zonebarcode = parameter;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another ZoneBarcodeKey holding an equal string, with two null strings
        // counting as equal.
        return other != null
                && this.getClass() == other.getClass()
                && Arrays.equals(new Object[]{this.zonebarcode},
                new Object[]{((ZoneBarcodeKey) other).zonebarcode});
    }

    @Override
    public final int hashCode() {
        // Mixes the class hash into the string's hash, so equal keys always hash alike.
        return 31 * Arrays.hashCode(new Object[]{
                zonebarcode
        }) + this.getClass().hashCode();
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{this.zonebarcode};
        // The field names are split on ';' and paired by index with values, so the result reads
        // "ZoneBarcodeKey[zonebarcode=...]" with the stored string.
        final String[] names = "zonebarcode".length() == 0 ? new String[0] : "zonebarcode".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append('[');

        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]).append("=").append(values[i])
                    .append(i != names.length - 1 ? ", " : "");
        }
        return sb.append(']').toString();
    }

    public String zonebarcode() {
        return this.zonebarcode;
    }
}
