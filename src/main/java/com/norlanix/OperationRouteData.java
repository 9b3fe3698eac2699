/*
 * Holds a list of task operations and a list of route sheet infos, with equality, hashing and
 * toString all built from both lists.
 */
package com.norlanix;

import base.WareKeyBase;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class OperationRouteData extends WareKeyBase {

	private final List<TaskOperation> operationData;
	private final List<RouteSheetInfo> routeSheetsInfo;

    public OperationRouteData(List<TaskOperation> operationData, List<RouteSheetInfo> routeSheetsInfo) {
        // The lists are stored by reference, so a change made to them later changes equality, the
        // hash and the string form.
        this.operationData = operationData;
        this.routeSheetsInfo = routeSheetsInfo;
    }

	public List<TaskOperation> operationData() {
		return operationData;
	}

	public List<RouteSheetInfo> routeSheetsInfo() {
		return routeSheetsInfo;
	}

    @Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final OperationRouteData that = (OperationRouteData) o;
		return Objects.equals(operationData, that.operationData) &&
				Objects.equals(routeSheetsInfo, that.routeSheetsInfo);
	}

	@Override
	public final int hashCode() {
		// The array hash of both lists is multiplied by 31 and the class hash added; equal objects
		// match because equals compares the same two lists.
		return Arrays.hashCode(new Object[]{operationData, routeSheetsInfo}) * 31 + OperationRouteData.class.hashCode();
	}

	@Override
	public final String toString() {
		return OperationRouteData.class.getSimpleName() + "[operationData=" + operationData
				+ ", routeSheetsInfo=" + routeSheetsInfo + "]";
	}

}
