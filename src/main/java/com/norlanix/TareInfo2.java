/*
 * Pairs a tare with a container, each with its uid, name and barcode, and records the actual and
 * planned quantity.
 */
package com.norlanix;

public class TareInfo2 {
    public String uidTare;
    public String nameTare;
    public String barcodeTare;
    public String uidContainer;
    public String nameContainer;
    public String barcodeContainer;
    public double qty;
    public double planQty;

    public TareInfo2(String uidTare, String nameTare, String barcodeTare,
                     String uidContainer, String nameContainer, String barcodeContainer,
                     double qty, double planQty) {
        this.uidTare = uidTare;
        this.nameTare = nameTare;
        this.barcodeTare = barcodeTare;
        this.uidContainer = uidContainer;
        this.nameContainer = nameContainer;
        this.barcodeContainer = barcodeContainer;
        this.qty = qty;
        this.planQty = planQty;
    }

    /**
     * Copies every field; all of them are Strings or doubles, so the copy shares no mutable state
     * with its source.
     */
    public TareInfo2(TareInfo2 tareInfo) {
        this(tareInfo.uidTare, tareInfo.nameTare, tareInfo.barcodeTare,
                tareInfo.uidContainer, tareInfo.nameContainer,tareInfo.barcodeContainer,
                tareInfo.qty, tareInfo.planQty);
    }

}
