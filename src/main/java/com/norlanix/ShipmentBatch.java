/*
 * Carries one ware batch for shipment with quantity, quality, container, tare, pallet weight,
 * packing, serial numbers and batch properties. The constructor converts shelf life to yyyyMMdd
 * through c.reformatDate.
 */
package com.norlanix;

import androidx.activity.result.c;

import java.util.ArrayList;
import java.util.List;

public class ShipmentBatch {
	final String WareUID;
	final String GUIDQuality;
	final Double qty;
	final String Series;
	final String ShelfLife;
	final String Container;
	final int TypeShelfLife;
	final Double tareWeight;
	final Integer tareQty;
	final String packingUid;
	final Double palletWeight;
	final ArrayList<SerialNumberData> serialNumberData;

	public List<PropertyValue> batchProperties;


	public ShipmentBatch(String wareUid, String series, String shelfLife, int typeShelfLife, Double qty, String GUIDQuality, String container, ArrayList<SerialNumberData> serialNumberData, int tareQuantity, Double getTareWeight, Double getPalletWeight, String packingUid, List<PropertyValue> batchProperties) {
		this.WareUID = wareUid;
		this.Series = series;
		if(shelfLife != null && !shelfLife.isEmpty()) {
			// Ten characters are read as dd.MM.yyyy; any other non-empty text is read as
			// yyyy-MM-dd'T'HH:mm:ss.
			if (shelfLife.length() == 10) {
				this.ShelfLife = c.reformatDate(shelfLife, "dd.MM.yyyy", "yyyyMMdd");
			} else {
				this.ShelfLife = c.reformatDate(shelfLife, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd");
			}
		} else {
			// A null or empty shelf life becomes the fixed value 01.01.0001 in the same output
			// format.
			this.ShelfLife = c.reformatDate("01.01.0001", "dd.MM.yyyy", "yyyyMMdd");
		}
		this.TypeShelfLife = typeShelfLife;
		this.qty = qty;
		this.GUIDQuality = GUIDQuality;
		this.Container = container;
		this.serialNumberData = serialNumberData;
		// The int tare quantity is autoboxed, so tareQty is never null.
		this.tareQty = tareQuantity;
		this.tareWeight = getTareWeight;
		this.palletWeight = getPalletWeight;
		this.packingUid = packingUid;
		this.batchProperties = batchProperties;
	}
}
