/*
 * Describes one change to a portion task: the original and new good, quantities and prices,
 * approval statuses and comments on both sides, processing date, and serial numbers.
 */
package com.norlanix;

import java.time.LocalDateTime;

import java.util.ArrayList;

public class PortionTaskChange {
    /**
     * APPROVED_ON_CLIENT and APPROVED_CLIENT differ only slightly in spelling, so compare against
     * these constants rather than retyping the strings.
     */
    public static final String NO = "no";
    public static final String APPROVED = "approved";
    public static final String REJECTED = "rejected";
    public static final String APPROVED_ON_CLIENT = "approveOnClient";
    public static final String APPROVED_CLIENT = "approvedClient";
    public static final String REJECTED_CLIENT = "rejectedClient";

    public String uidPortionTask, uidDocMovement,
            uidContainer,uidDoc, goodUid, goodDescription, container, cell, uidTask, goodName, goodType, goodNewDescription,
            goodNewType, goodNewUid, goodNewName, approvedStatus, approvedStatusClient, commentApprove, commentClient,
            commentProcessing, containerBarcode;
    public double qtyFact, price, qtyPlan, qtyFactNew, priceNew, qtyPlanNew;
    public OperationSettings[] settings;
    public boolean noChange, has_serial_numbers;
    public LocalDateTime dateProcessing;
    public ArrayList<SerialNumberData> serialNumberData;
}
