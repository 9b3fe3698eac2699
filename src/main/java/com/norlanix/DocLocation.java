/*
 * Pairs a docUid with a locationBc; both are final and set once by the constructor.
 */
package com.norlanix;

public class DocLocation {
    final String docUid, locationBc;

    public DocLocation(String docUid, String locationBc) {
        this.docUid = docUid;
        this.locationBc = locationBc;
    }
}
