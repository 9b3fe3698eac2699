/*
 * Splits a task's uidDoc on ';' and checks each part against uids; the first match decides the
 * answer.
 */
package app.movement.task;

import com.norlanix.PortionTask2;

import java.util.List;
import java.util.function.Predicate;

/**
 * Kind 2 matches the portion tasks one of whose ';'-separated document uids is in uids (the tasks
 * of a line); kind 1 matches the others, the tasks to drop from the group of that line.
 */
public final class DocUidPredicate implements Predicate {
    public final int kind;
    public final List uids;

    public DocUidPredicate(int kind, List uids) {
        this.kind = kind;
        this.uids = uids;
    }

    @Override
    public final boolean test(Object obj) {
        for (String uid : ((PortionTask2) obj).uidDoc.split(";")) {
            if (uids.contains(uid)) {
                // Example: uidDoc "a;b" with uids [b] gives true for kind 2 and false for kind 1.
                // With no match the answers swap, and any other kind behaves like kind 2.
                return kind != 1;
            }
        }
        return kind == 1;
    }
}
