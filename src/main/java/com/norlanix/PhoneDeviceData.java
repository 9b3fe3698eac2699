/*
 * Pairs a phone number with device parameters, both set once in the constructor.
 */
package com.norlanix;

public class PhoneDeviceData {
    final String phoneNumber;
    final DeviceParams devicePar;

    public PhoneDeviceData (String phoneNumber, DeviceParams devicePar){
        this.phoneNumber=phoneNumber;
        this.devicePar=devicePar;
    }
}
