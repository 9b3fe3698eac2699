package com.norlanix;

/**
 * Each constant carries its string in StringAnnotation; keep those strings unchanged when renaming
 * constants.
 */
public enum ItemKind {
    // вид номенклатуры
    @serialization.StringAnnotation("Штучный")
    PIECE,
    @serialization.StringAnnotation("Весовой")
    WEIGHT,
    @serialization.StringAnnotation("ШтучныйСреднийВес")
    PIECE_AVERAGE_WEIGHT,
    @serialization.StringAnnotation("Отрезной")
    CUTTING,
    @serialization.StringAnnotation("Упаковочный материал")
    PACKING_MATERIAL
}
