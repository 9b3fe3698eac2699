/*
 * Turns each route target it receives into a resource assignment for one fixed user with a full
 * share of 100.0, and appends it to the list the caller passed in. The kind chosen at construction
 * decides the destination: either the target's own destination or always "Основная". The list
 * reference is stored rather than copied, so additions appear directly in the caller's list.
 */
package app.priroto;

import com.norlanix.ItemUnitInfo;
import com.norlanix.ResourceAssignment;
import com.norlanix.RouteTarget;
import com.norlanix.UserInfo;


import java.util.ArrayList;
import java.util.function.Consumer;

public final class ItemCollector implements Consumer {
    public final int kind;
    public final ArrayList items;
    public final UserInfo resource;

    public ItemCollector(ArrayList arrayList, UserInfo userInfo, int i) {
        this.kind = i;
        this.items = arrayList;
        this.resource = userInfo;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        RouteTarget g = (RouteTarget) obj;
        // Kind 0 keeps the target's destination, and every other kind replaces it with "Основная".
        switch (i) {
            case 0:
                ItemUnitInfo type = g.type;
                String dest = g.dest;
                UserInfo resource = this.resource;
                this.items.add(new ResourceAssignment(resource, type, 100.0f, dest));
                return;
            default:
                ItemUnitInfo type2 = g.type;
                this.items.add(new ResourceAssignment(this.resource, type2, 100.0f, "Основная"));
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }
}
