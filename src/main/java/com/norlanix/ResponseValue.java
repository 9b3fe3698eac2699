package com.norlanix;

/**
 * One entry of a list response: a serial number with its ware, as GetInfoBySerialNumber answers
 * (ControlSerialNumbers reads the entries as SerialNumberWithNomenclature).
 */
public class ResponseValue extends SerialNumberWithNomenclature {
}
