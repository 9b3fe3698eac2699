/*
 * Checks whether a barcode's number, read after the additionalCode prefix, lies in the inclusive
 * range fromNumberSeries to toNumberSeries. Either the whole remainder is used or, for FSM-shaped
 * codes, a fixed-position tail.
 */
package com.norlanix;

public class SerialRange {
	public long fromNumberSeries;
	public long toNumberSeries;
	public String additionalCode;

	private boolean isFSMBarcode(String barcode) {
        int length = barcode.length();
        // Shaped codes are 15, 16, 33 or 34 characters long with '-' as the fifth character.
        return (length != 34 && length != 33 && length != 15 && length != 16) ? false : "-".equals(barcode.substring(4, 5));
    }

    public boolean doesBarcodeMatch(String barcode) {
		boolean matches = false;
		if (barcode.startsWith(this.additionalCode)) {
			// The whole remainder must parse as a long, or NumberFormatException is thrown. For
			// example, prefix AB, barcode AB0042 and range 10 to 50 match.
			long number = Long.parseLong(barcode.substring(this.additionalCode.length()));
			if (number >= this.fromNumberSeries && number <= this.toNumberSeries) {
				matches = true;
			}
		}
		return matches;
	}

    public boolean doesBarcodeMatchFSM(String barcode) {
        boolean matches = false;
        if (isFSMBarcode(barcode) && barcode.startsWith(this.additionalCode)) {
            int length = barcode.length();
            int serialIndex = 0;
            switch (length) {
                // The start is counted after the prefix: 11 for lengths 15 and 33, 12 for 16 and
                // 34. With a two-character prefix, a 15-character code yields its last two
                // characters.
                case 15:
                    serialIndex = 11;
                    break;
                case 16:
                    serialIndex = 12;
                    break;
                case 33:
                    serialIndex = 11;
                    break;
                case 34:
                    serialIndex = 12;
                    break;
            }
            String serialCode = barcode.substring(this.additionalCode.length());
            long number = Long.parseLong(serialCode.substring(serialIndex));
            if (number >= this.fromNumberSeries && number <= this.toNumberSeries) {
                matches = true;
            }
        }
        return matches;
    }
}
