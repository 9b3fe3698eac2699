package com.norlanix;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant carries its string in SerializedName; keep those strings unchanged when renaming
 * constants.
 */
public enum ItemKind {
    // вид номенклатуры
    @SerializedName("Штучный")
    PIECE,
    @SerializedName("Весовой")
    WEIGHT,
    @SerializedName("ШтучныйСреднийВес")
    PIECE_AVERAGE_WEIGHT,
    @SerializedName("Отрезной")
    CUTTING,
    @SerializedName("Упаковочный материал")
    PACKING_MATERIAL
}
