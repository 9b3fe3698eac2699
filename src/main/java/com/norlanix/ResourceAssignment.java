/*
 * Assigns a user resource a work type, a quantity and a destination; the fields are final and set
 * once in the constructor.
 */
package com.norlanix;

public class ResourceAssignment {
    public final UserInfo resource;
    public final ItemUnitInfo workType;
    public final float qty;
    public final String dest;

    public ResourceAssignment(final UserInfo resource, final ItemUnitInfo workType, final float qty, final String dest) {
        this.resource = resource;
        this.workType = workType;
        this.qty = qty;
        this.dest = dest;
    }
}
