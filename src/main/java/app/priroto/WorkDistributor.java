/*
 * Splits a share of 100 evenly among the activity adapter's rows for one work type. Each of those
 * rows is replaced with a new assignment that keeps its resource, and the adapter is told about
 * each change by position.
 */
package app.priroto;

import app.tasks2.ItemAdapter;

import com.norlanix.ItemUnitInfo;
import com.norlanix.ResourceAssignment;
import com.norlanix.priroTo.PriroToActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkDistributor {
    public PriroToActivity activity;
    public boolean confirmed;
    public boolean isCollab;
    public boolean loaded;
    public ArrayList operations;
    public ArrayList resourceItems;
    public ArrayList workItems;

    /**
     * The last argument reserves extra slots in the split, with share = 100 / (matches + extra).
     * For example, 3 matching rows and 1 extra give 25 each, while 3 rows and 0 extra give 33
     * each, because integer division leaves 99 in total. With no matching rows it returns 100 and
     * changes nothing.
     */
    public final int distribute(ItemUnitInfo itemUnitInfo, String str, int i) {
        ArrayList arrayList = this.activity.adapter.items;
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (((ResourceAssignment) arrayList.get(i2)).workType.equals(itemUnitInfo)) {
                arrayList2.add(Integer.valueOf(i2));
            }
        }
        if (arrayList2.isEmpty()) {
            return 100;
        }
        int size = 100 / (arrayList2.size() + i);
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            // Rows are looked up again by their saved index, which works because replacing a row
            // with set keeps every position stable.
            ResourceAssignment resourceAssignment = (ResourceAssignment) this.activity.adapter.items.get(intValue);
            PriroToActivity priroToActivity = this.activity;
            ResourceAssignment resourceAssignment2 = new ResourceAssignment(resourceAssignment.resource, itemUnitInfo, size, str);
            ItemAdapter itemAdapter = priroToActivity.adapter;
            itemAdapter.items.set(intValue, resourceAssignment2);
            itemAdapter.notifyItemChanged(intValue);
        }
        return size;
    }
}
