/*
 * Keeps a final reference to the scanner activity it serves and holds no other state.
 */
package scanner;

import com.norlanix.BarcodeScannerActivity;

/**
 * Takes the barcodes the detector finds for the scanning screen.
 */
public final class BarcodeProcessor {
    public final BarcodeScannerActivity activity;

    public BarcodeProcessor(BarcodeScannerActivity activity) {
        this.activity = activity;
    }
}
