/*
 * Public-field holder for one document's header: identifiers, date, title, parties, cargo count,
 * weight and capacity, their _all counterparts and a barcode number.
 */
package com.norlanix;

public class DocumentSummary {

    public String doc_uid;
    public String doc_num;
    public String doc_date;
    public String doc_title;
    public String supplier;
    public String counterpart;
    public Integer cargo_qty;
    public Double doc_weight;
    public Double doc_capacity;

    public Integer cargo_qty_all;
    public Double doc_weight_all;
    public Double doc_capacity_all;
    public String doc_cs_num;
}
