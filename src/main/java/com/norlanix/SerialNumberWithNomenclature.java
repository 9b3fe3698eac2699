/*
 * Extends a serial number record with nomenclature data. transformSerialNumberData builds a new
 * instance from a given record plus a WareInfo and never reads the receiver's own state.
 */
package com.norlanix;

public class SerialNumberWithNomenclature extends SerialNumberData {
    public WareInfo nomenclatureData; // Данные номенклатуры

    public SerialNumberWithNomenclature transformSerialNumberData(SerialNumberData serialData, WareInfo wareInfo) {
        SerialNumberWithNomenclature extendedData = new SerialNumberWithNomenclature();

        extendedData.serialNumberUID = serialData.serialNumberUID;
        extendedData.serialNumberBarcode = serialData.serialNumberBarcode;
        extendedData.serialNumberPackBarcode = serialData.serialNumberPackBarcode;
        extendedData.barcodeType = serialData.barcodeType;
        // Fields are assigned by reference, so the ranges array and the boxed values are shared
        // with the source. qualityQtyList is not carried over and stays the new instance's empty
        // list.
        extendedData.ranges = serialData.ranges;
        extendedData.availableQty = serialData.availableQty;
        extendedData.availableQtyByDoc = serialData.availableQtyByDoc;
        extendedData.resultQty = serialData.resultQty;
        extendedData.BarcodeData = serialData.BarcodeData;
        extendedData.isPackaged = serialData.isPackaged;
        extendedData.nomenclatureData = wareInfo;
        extendedData.additionalBarcodeData = serialData.additionalBarcodeData;
        extendedData.numberCargoPlace = serialData.numberCargoPlace;
        return extendedData;
    }
}
