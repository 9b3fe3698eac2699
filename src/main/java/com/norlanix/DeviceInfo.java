/*
 * Holds six device identification strings fixed at construction. The fields are final and
 * package-private, with no accessors or checks, so null values are kept as given.
 */
package com.norlanix;

public class DeviceInfo {
    final String IMEIDevice;
    final String SerialNumber;
    final String Model;
    final String InventoriNumber;
    final String DeviceNumbers;
    final String LicenseNumber;

    public DeviceInfo(String IMEIDevice, String SerialNumber, String Model, String InventoriNumber, String DeviceNumbers, String LicenseNumber) {
        this.IMEIDevice = IMEIDevice;
        this.SerialNumber = SerialNumber;
        this.Model = Model;
        this.InventoriNumber = InventoriNumber;
        this.DeviceNumbers = DeviceNumbers;
        this.LicenseNumber = LicenseNumber;
    }
}
