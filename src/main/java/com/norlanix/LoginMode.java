/*
 * Lists the two login modes: login with password, and barcode.
 */
package com.norlanix;

public enum LoginMode {
    LOGINPASSWORD, BARCODE
}
