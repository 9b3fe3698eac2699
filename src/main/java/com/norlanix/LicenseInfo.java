/*
 * Plain holder for license and device details: serial number, connection string, license key and
 * number, contract number and IMEI.
 */
package com.norlanix;

public class LicenseInfo {
    public String SerialNumber;
    public String ConnectionStringDB;
    public String LicenseKeyLicenseNumber;
    public String ContractNumber;
    public String LicenseKey;
    public String IMEI;
}
