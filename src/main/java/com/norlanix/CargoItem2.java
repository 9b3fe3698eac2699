/*
 * Mutable record for one cargo unit in a document: identifiers, barcode, weight and capacity,
 * counterpart, route locations and status, mostly public fields filled from outside.
 */
package com.norlanix;

public class CargoItem2 {


    public String cargo_uid;
    public String cargo_barcode;
    public Double capacity;
    public String counterpart;
    public String counterpart_doc_number;
    public String doc_uid;
    public Double weight;
    public String location_from;
    public String location_to;
    public Boolean big_data;
    String cargo_name;
    Integer cargo_index_doc;
    public String operation_hash;
    String current_status;
    public String supplier;

    /**
     * Shows only the package-private cargo_name, so the text is null when that field was never
     * set.
     */
    public String toString() {
        return this.cargo_name;
    }
}
