/*
 * Lists the two kinds of stock date, each with an int code that Gson reads and writes as the
 * string 0 or 1.
 */
package com.norlanix;

import com.google.gson.annotations.SerializedName;

public enum StockDateType {
    // Срок годности
    @SerializedName("0")
    ShelfLife(0),
    // Дата производства
    @SerializedName("1")
    ProductionDate(1);

    StockDateType(int value)
    {
        _value = value;
    }

    private final int _value;

    /**
     * Получить соответствие значению
     *
     * @param value Значение
     * @return Соответствие
     */
    public static StockDateType fromInt(int value)
    {
        // Linear scan over both constants; an unmatched value such as 5 yields null rather than
        // throwing.
        for (var v : StockDateType.values())
            if (v.getValue() == value)
                return v;
        return null;
    }

    public int getValue()
    {
        return _value;
    }
}
