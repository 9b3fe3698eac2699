/*
 * Models one goods line whose identity for equals and hashCode is made of ware, quality,
 * container, series, shelf life and batch properties. Qty, names and packing are left out, so two
 * lines that differ only in quantity are equal. getDesc reuses WareInfo to render the description
 * text.
 */
package com.norlanix;

import android.text.TextUtils;

import app.gs1.DateUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class GoodsLine {
    public List<MeasureRatio> measureUnitList = new ArrayList();
    public List<Object> quantityQtyList = new ArrayList();
    public Double measureKoefMinStoreUnit;
    public String measureNameMinStoreUnit;
    public Double qtyRemain;
    public String WareName;
    public Double Qty;
    public String packingName;
    public String packingUid;
    public String NameQuality;
    public String Series;
    public String ShelfLife;
    public String WareUID;
    public String GUIDQuality;
    public String wareNameTemplate;
    public String Container;
    public Double tareWeight;
    public boolean isWeight;
    public String type;

    public List<PropertyValue> batchProperties;

/**
 * NameQuality and packingName start empty. Without a batch, series is empty and shelf life is the
 * fixed timestamp 0001-01-01T00:00:00.
 */
public GoodsLine(GoodItem item, BatchInfo batch, String guid, Double qty, String container, String packingUid, List<PropertyValue> batchProperties) {
        this.WareUID = item.good_uid;
        this.WareName = item.good_name;
        this.Qty = qty;
        this.GUIDQuality = guid;
        this.NameQuality = "";
        this.Container = container;
        this.tareWeight = this.tareWeight;
        if (batch != null) {
            this.Series = batch.series;
            this.ShelfLife = batch.shelfLife;
        } else {
            this.Series = "";
            this.ShelfLife = "0001-01-01T00:00:00";
        }
        this.packingUid = packingUid;
        this.packingName = "";
        this.batchProperties = batchProperties;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GoodsLine goodsLine = (GoodsLine) obj;
        // Objects.equals tolerates null fields; batchProperties uses the list's own equals, so
        // element order counts.
        if (Objects.equals(this.WareUID, goodsLine.WareUID) && Objects.equals(this.GUIDQuality, goodsLine.GUIDQuality) && Objects.equals(this.Container, goodsLine.Container) && Objects.equals(this.Series, goodsLine.Series) && Objects.equals(this.ShelfLife, goodsLine.ShelfLife) && Objects.equals(this.batchProperties, goodsLine.batchProperties)) {
            return z;
        }
        return false;
    }

    public CharSequence getDesc() {
        // The flags say whether the series is non-empty, whether DateUtils treats the shelf life
        // as non-empty, and whether the line is by weight. The temporary WareInfo then gets
        // series, shelf life and properties before it builds the text.
        WareInfo wareInfo = new WareInfo("", this.WareName, this.wareNameTemplate, 1.0d, Boolean.valueOf(!TextUtils.isEmpty(this.Series)), Boolean.valueOf(!DateUtils.isEmptyDate(this.ShelfLife)), Boolean.valueOf(this.isWeight), false, false, "", this.type);
		wareInfo.Series = this.Series;
		wareInfo.ShelfLife = this.ShelfLife;
		wareInfo.batchProperties = this.batchProperties;
		return wareInfo.getDesc();
    }

    public int hashCode() {
        // Hashes exactly the six fields equals compares, keeping the two consistent.
        return Objects.hash(this.WareUID, this.GUIDQuality, this.Container, this.Series, this.ShelfLife, this.batchProperties);
    }
}
