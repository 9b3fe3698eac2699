package com.norlanix;

import com.google.gson.annotations.SerializedName;

/**
 * Enum ZoneType содержит типы зон.
 *
 * Основные переменные и поля:
 *  - `RECEIVING` - зона приема товара.
 *  - `SHIPMENT` - зона отгрузки товара.
 */
public enum ZoneType {
    /**
     * The annotation strings stay the same if a constant is renamed.
     */
    @SerializedName("ЗонаПриемаТовара")
    RECEIVING,
    @SerializedName("ЗонаОтгрузкиТовара")
    SHIPMENT
}
