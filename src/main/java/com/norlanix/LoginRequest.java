/*
 * Holds login fields; the constructor takes, in order, user UID, password, warehouse UID, login
 * barcode, user language and license number.
 */
package com.norlanix;

public class LoginRequest {
    String LoginBarCode;
    String UserLang;
    String UserPassword;
    String UserUID;
    String WarehouseUID;
    String licenseNumber;

    public LoginRequest(String str, String str2, String str3, String str4, String str5, String str6) {
        this.UserUID = str;
        this.UserPassword = str2;
        this.WarehouseUID = str3;
        this.LoginBarCode = str4;
        this.licenseNumber = str6;
        this.UserLang = str5;
    }
}
