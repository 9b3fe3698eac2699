/*
 * Builds a lookup table indexed by PropertyValue.ValueType ordinal that gives BOOLEAN, STRING,
 * DATE, NUMBER and REF the case numbers 1 to 5; slots for any other constant stay 0.
 */
package com.norlanix;

public abstract class BatchPropertyTypeMapping {

	static final int[] $SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes = new int[PropertyValue.ValueType.values().length];

	static {
		// Each assignment has its own try, so a constant that is missing at run time raises
		// NoSuchFieldError, leaves only its own slot at 0, and the rest still fill in.
		try {
			$SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes[PropertyValue.ValueType.BOOLEAN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes[PropertyValue.ValueType.STRING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes[PropertyValue.ValueType.DATE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes[PropertyValue.ValueType.NUMBER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$norlanix$ExchangeClasses$BatchProperty$BatchPropertyTypes[PropertyValue.ValueType.REF.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}

}
