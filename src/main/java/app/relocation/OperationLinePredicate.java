/*
 * Tests an operation line by its index. The line's record_uid is split on semicolons, and the line
 * passes when any task in currentGroup satisfies DocUidPredicate mode 2 with those parts.
 */
package app.relocation;

import app.movement.task.DocUidPredicate;

import com.norlanix.WareLine;


import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

/** Matches operation lines whose record uids are used by a task of the current group. */
public final class OperationLinePredicate implements IntPredicate {
	public final OperationRelocationState state;

	public OperationLinePredicate(final OperationRelocationState state) {
		this.state = state;
	}

	@Override
	public final boolean test(int t) {
		final OperationRelocationState state = this.state;
		final WareLine operationData = state.operationData.OperationData[t];
		// split drops trailing empty parts, so "a;b;" gives [a, b].
		final String[] split = operationData.record_uid.split(";");
		final List asList = Arrays.asList(split);
		final DocUidPredicate docUidPredicate = new DocUidPredicate(2, asList);
		return state.currentGroup.stream().anyMatch(docUidPredicate);
	}
}
