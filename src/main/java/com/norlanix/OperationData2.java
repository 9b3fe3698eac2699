/*
 * Plain data record for one operation in a task batch: document and record identifiers, a goods
 * line with count, weight and capacity, and source and target locations and containers with their
 * barcodes. settings_id indexes the batch's Settings array, and operationNameTSD is what the
 * container screen shows as its title.
 */
package com.norlanix;

public class OperationData2 {

    public String operation;
    public String operation_name;
    public String doc_title;
    public String doc_uid;
    public String record_uid;
    public String operation_hash;
    public String transportUnitsFrom;
    public String transportUnitsFrom_bc;
    public String transportUnitsTo;
    public String transportUnitsTo_bc;

    public String targetTransportUnits;
    public String good_uid;
    public String good_name;
    public double record_count;
    public String Series;
    public String ShelfLife;
    public Double record_weight;
    public Double record_capacity;

    public String location_from;
    public String location_from_bc;
    public String container_from;
    public String location_to;
    public String location_to_bc;
    public String container_to;
    String uidPortionTask;

    public Boolean move;
    public int task_id;
    public int settings_id;
    public String timeContainer;
    public String operationNameTSD;
}
