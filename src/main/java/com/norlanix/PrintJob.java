/*
 * Immutable description of one print request: the object and print-object identifiers with their
 * types, a copy count and a portable-printer value, all package-visible.
 */
package com.norlanix;

public class PrintJob {
    final String objectUid, type, printObjectUid, printObjectType;
    final String portablePrinter;
    final long qty;

    public PrintJob(String objectUid, String type, final String printObjectUid, String printObjectType, long qty, final String portablePrinter) {
        this.objectUid = objectUid;
        this.type = type;
        this.printObjectUid = printObjectUid;
        this.printObjectType = printObjectType;
        this.qty = qty;
        this.portablePrinter = portablePrinter;

    }


}
