package app.movement.task;

import com.norlanix.PortionTask2;

import java.util.List;
import java.util.function.Predicate;

/**
 * Matches the portion tasks one of whose ';'-separated document uids is in uids. Kind 1 picks the
 * tasks to drop from a group, kind 2 looks for a task of a line.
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
                return true;
            }
        }
        return false;
    }
}
