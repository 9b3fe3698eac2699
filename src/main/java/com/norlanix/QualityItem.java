/*
 * Quality entry whose toString returns NameQuality, so any widget that displays it shows the name.
 */
package com.norlanix;

public class QualityItem {
    public String GUIDQuality;
    public Boolean DefaultQuality;
    String CodQuality;
    public String NameQuality;

    public String toString() {
        return NameQuality;
    }
}
