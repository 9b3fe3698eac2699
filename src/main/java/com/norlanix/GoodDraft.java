/*
 * Mutable draft of a good's attributes, with every field starting non-null and shelfLife starting
 * at 0001-01-01T00:00:00.
 */
package com.norlanix;

public class GoodDraft {
    public String goodUid = "";
    public QualityItem quality = new QualityItem();
    public String shelfLife = "0001-01-01T00:00:00";
    public String series = "";
    public Boolean isChanged = false;
}
