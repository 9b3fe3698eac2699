/*
 * Holds a mechanism name, barcode and identifier; toString returns only the name, which may be
 * null.
 */
package com.norlanix;

public class MechanismInfo {
    public String MechName;
    public String BarcodeMech;
    public String GUIDMech;

    @Override
    public String toString() {

        return MechName;
    }
}
