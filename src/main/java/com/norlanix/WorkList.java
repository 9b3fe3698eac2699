/*
 * Converts ResourceAssignment entries into flat WorkItem rows of user UID, work type UID and
 * quantity.
 */
package com.norlanix;

import java.util.ArrayList;

public class WorkList extends FalseResult {
    ArrayList<WorkItem> works = new ArrayList<>();

    public static class WorkItem {
        final String resource;
        final String type;
        final float qty;

        public WorkItem(ResourceAssignment r) {
            resource = r.resource.getUserUID();
            type = r.workType.getUid();
            qty = r.qty;
        }
    }

    public WorkList(Iterable<ResourceAssignment> works) {
        // The rows keep iteration order, and an empty iterable gives an empty list, never null.
        for (ResourceAssignment item : works) {
            this.works.add(new WorkItem(item));
        }
    }
}
