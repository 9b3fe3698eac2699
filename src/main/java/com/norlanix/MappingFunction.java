/*
 * Applies one mapping per kind from 0 to 15, and every other kind uses the last mapping. Each
 * mapping casts its argument to the type that kind expects. andThen and compose ignore kind and
 * defer to the Function defaults.
 */
package com.norlanix;

import java.util.Arrays;

import app.gs1.DateUtils;

import java.util.function.Function;

public final class MappingFunction implements Function {
	public final int kind;

	public MappingFunction(int kind) {
		this.kind = kind;
	}

	public final Function andThen(Function function) {
		switch(this.kind) {
		case 0:
		default:
			return Function.super.andThen(function);
		}
	}

	@Override
	public final Object apply(Object value) {
		switch(this.kind) {
		case 0:
			return new BarcodeItem((GoodMeasure)value);
		case 1:
			return new MeasureRatio((GoodMeasure)value);
		case 2:
			// Kinds 2, 3, 5 and 7 all yield the ratio; likewise kinds 4 and 9, kinds 8 and 10, and
			// kinds 13 and 15 return the same value.
			return ((MeasureRatio)value).ratio();
		case 3:
			return ((MeasureRatio)value).ratio();
		case 4:
			return ((DocumentItem)value).counterpartyContact;
		case 5:
			return ((MeasureRatio)value).ratio();
		case 6:
			WareLine wareLine = (WareLine)value;
			// Returns a stream of the parts of record_uid split at ';'; for example, "a;b" gives
			// "a" and then "b".
			return Arrays.stream(wareLine.record_uid.split(";"));
		case 7:
			return ((MeasureRatio)value).ratio();
		case 8:
			return ((DocumentItem)value).doc_uid;
		case 9:
			return ((DocumentItem)value).counterpartyContact;
		case 10:
			return ((DocumentItem)value).doc_uid;
		case 11:
			return DateUtils.parseDate(((OperationDocument)value).date);
		case 12:
			return ((OperationDocument)value).carrier;
		case 13:
			return ((PriorityName)value).name;
		case 14:
			OperationDocument document = (OperationDocument)value;
			return new PriorityName(document.counterpart_id, document.counterpart, document.priority);
		case 15:
			return ((PriorityName)value).name;
		default:
			// Builds the same PriorityName as kind 14, but with an empty name instead of
			// counterpart.
			return new PriorityName(((OperationDocument)value).counterpart_id, "", ((OperationDocument)value).priority);
		}
	}

	public final Function compose(Function function) {
		switch(this.kind) {
		case 0:
		default:
			return Function.super.compose(function);
		}
	}
}
