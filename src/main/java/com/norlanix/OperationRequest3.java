/*
 * Request body naming an operation, a cargo UID and a source location; setting_PS is not set by
 * the constructor and stays null until assigned.
 */
package com.norlanix;

public class OperationRequest3 {
    public OperationSetting setting_PS;
    final String Operation;
    final String Cargo_UID;
    final String Location_From;

    public OperationRequest3(String operation, String Cargo_UID, String location_From) {
        Operation = operation;
        this.Cargo_UID = Cargo_UID;
        Location_From = location_From;
    }
}
