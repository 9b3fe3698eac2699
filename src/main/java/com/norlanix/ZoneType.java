package com.norlanix;

import serialization.StringAnnotation;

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
    @StringAnnotation("ЗонаПриемаТовара")
    RECEIVING,
    @StringAnnotation("ЗонаОтгрузкиТовара")
    SHIPMENT
}
