/*
 * Builds one document line from a product batch, turning string identifiers into UUIDs and filling
 * defaults for zero values.
 */
package com.norlanix;

import android.text.TextUtils;

import java.time.LocalDateTime;

import java.util.List;
import java.util.UUID;

public class DocumentLine {
    public UUID productUid;
    public double measureCoef;
    public double qty;
    public String series;
    public LocalDateTime shelfLife;
    public List<PropertyValue> batchProperties;
    public UUID batchPropertiesUid;
    public DocumentLine(ProductBatch productBatch){
        // UUID.fromString throws IllegalArgumentException if WareUID is not in UUID form.
        this.productUid= UUID.fromString(productBatch.product.WareUID);
        // A zero coefficient becomes 1, so 0 gives 1 and 2.5 stays 2.5.
        this.measureCoef= productBatch.measureCoef==0 ?1: productBatch.measureCoef;
        // A zero actual quantity falls back to the plan, so qty 0 with planQty 5 gives 5.
        this.qty= productBatch.qty==0 ? productBatch.planQty : productBatch.qty;
        this.series= productBatch.series;
        this.shelfLife= productBatch.shelfLife;
        this.batchProperties= productBatch.batchProperties;
        // The UUID is null when there is no reference or its uid is null or empty; otherwise the
        // uid must parse as a UUID.
        this.batchPropertiesUid= productBatch.batchPropertiesRef!=null && !TextUtils.isEmpty(productBatch.batchPropertiesRef.uid) ?
                UUID.fromString(productBatch.batchPropertiesRef.uid) : null;
    }
}
