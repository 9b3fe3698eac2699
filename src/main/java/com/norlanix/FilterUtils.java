package com.norlanix;

import java.util.Arrays;
import java.util.List;

/**
 * Tests of FilterPredicate2: whether a document, barcode or unit belongs to the accepted uids.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    public static boolean matchesDocumentUid(List uids, DocumentItem document) {
        return uids.contains(document.doc_uid);
    }

    public static boolean matchesBarcodeUid(List uids, GoodItem barcode) {
        return uids.contains(barcode.good_uid);
    }

    public static boolean matchesMeasureUid(List uids, GoodMeasure measure) {
        return uids.contains(measure.good_uid);
    }

    /** The accepted values are the doc_uid of lines, which name several documents as "d1;d2". */
    public static boolean matchesDocumentInLine(List lineDocUids, DocumentItem document) {
        for (Object lineDocUid : lineDocUids) {
            if (Arrays.asList(((String) lineDocUid).split(";")).contains(document.doc_uid)) {
                return true;
            }
        }
        return false;
    }
}
