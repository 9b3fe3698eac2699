/*
 * Request body holding a list of print jobs and the dontUpdatePortablePrinterSessionValue flag,
 * both stored as given.
 */
package com.norlanix;

import java.util.List;

public class PrintRequest {
    final List<PrintJob> listToPrint;
    final boolean dontUpdatePortablePrinterSessionValue;

    public PrintRequest(List<PrintJob> listToPrint, boolean dontUpdatePortablePrinterSessionValue) {
        this.listToPrint = listToPrint;
        this.dontUpdatePortablePrinterSessionValue = dontUpdatePortablePrinterSessionValue;
    }
}
