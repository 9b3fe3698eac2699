/*
 * Raw Predicate whose test is chosen by filterType and checks an object against filterValues.
 * Types 0, 2, 3 and 4 cast the object and defer to FilterUtils. Types 1 and 5 test list membership
 * of the string itself or of a DocumentItem's doc_uid. Any other type tests membership of a
 * Double.
 */
package com.norlanix;


import java.util.List;
import java.util.function.Predicate;

public final class FilterPredicate2 implements Predicate {
	public final int filterType;
	public final List filterValues;

	public FilterPredicate2(int i, List list) {
		this.filterType = i;
		this.filterValues = list;
	}

	/**
	 * and, negate and or ignore filterType: every branch ends in the Predicate default combinator.
	 */
	public final Predicate and(Predicate predicate) {
		switch (filterType) {
			default:
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				return Predicate.super.and(predicate);
		}
	}

	public final Predicate negate() {
		switch (filterType) {
			default:
				return Predicate.super.negate();
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				return Predicate.super.negate();
		}
	}

	public final Predicate or(Predicate predicate) {
		switch (filterType) {
			default:
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				return Predicate.super.or(predicate);
		}
	}

	/**
	 * An argument of the wrong class for the current filterType throws ClassCastException at the
	 * cast.
	 */
	public final boolean test(Object obj) {
		List list = this.filterValues;
		switch (filterType) {
			case 0:
				return FilterUtils.matchesDocumentUid(list, (DocumentItem) obj);
			case 1:
				return list.contains((String) obj);
			case 2:
				return FilterUtils.matchesBarcodeUid(list, (GoodItem) obj);
			case 3:
				return FilterUtils.matchesMeasureUid(list, (GoodMeasure) obj);
			case 4:
				return FilterUtils.matchesDocumentInLine(list, (DocumentItem) obj);
			case 5:
				return list.contains(((DocumentItem) obj).doc_uid);
			default:
				return list.contains((Double) obj);
		}
	}
}
