package com.norlanix;

import java.time.LocalDateTime;

import java.util.List;

public class ProductBatch {
    public WareInfo product; //Номенклатура
    public double qty; //Количество
    public double measureCoef; //Коэф единицы измерения
    public double planQty; //Плановое количество
    public String series; //Серия

    public LocalDateTime shelfLife; // Срок годности

    public List<PropertyValue> batchProperties; //Дополнительные свойства
    public BaseUnit batchPropertiesRef; //Элемент справочника


    public ProductBatch(WareInfo product, double qty, double measureCoef, double planQty, String series, LocalDateTime shelfLife,
                        List<PropertyValue> batchProperties, BaseUnit batchPropertiesRef) {
        this.product = product;
        this.qty = qty;
        this.measureCoef = measureCoef;
        this.planQty = planQty;
        this.series = series;
        this.shelfLife = shelfLife;
        this.batchProperties = batchProperties;
        this.batchPropertiesRef = batchPropertiesRef;
    }

    /**
     * Конструктор по товару с количеством 0 и коэффициентом 1
     * @param product Товар
     */
    public ProductBatch(WareInfo product) {
        // Series, shelf life, properties and their reference stay null, so readers must handle
        // null for them.
        this(product, 0.0, 1.0, 0.0, null, null, null, null);

    }

    /**
     * Конструктор копирования
     * @param other Объект для копирования
     */
    public ProductBatch(ProductBatch other) {
        // Shallow copy: the property list and the referenced product and reference objects are
        // shared with the source, so changing the list contents affects both.
        this(other.product, other.qty, other.measureCoef, other.planQty, other.series, other.shelfLife,
                other.batchProperties, other.batchPropertiesRef);
    }

}
