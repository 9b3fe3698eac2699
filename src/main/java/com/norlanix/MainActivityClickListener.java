/*
 * Handles the two login screen buttons by kind: kind 0 builds a LoginRequest from either the
 * scanned barcode or the stored user id and typed password and passes it to
 * MainActivity.authorize; any other kind opens SettingsActivity carrying device values held by the
 * activity.
 */
package com.norlanix;

import android.content.Intent;
import android.support.v4.media.session.a_2;
import android.text.Editable;
import android.view.View;

import app.dynamite.DialogUtils;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class MainActivityClickListener implements View.OnClickListener
{
    //---------------------------------------------------------------
    public final int kind;
    public final MainActivity activity;

    //---------------------------------------------------------------
    public MainActivityClickListener( MainActivity activity, int kind )
    {
        this.kind     = kind;
        this.activity = activity;
    }

    //---------------------------------------------------------------
    @Override
    public final void onClick( View clicked )
    {
        var activity = this.activity;
        switch ( this.kind )
        {
        case 0:
            {
                String scannerType = a_2.C( activity );
                // A scanner type of sys is replaced by DialogUtils.resolveSystemValue; any other
                // string is sent unchanged.
                String scannerTypeName = "sys".equals( scannerType ) ? DialogUtils.resolveSystemValue() : scannerType;
                // Barcode login sends empty user and password fields with the barcode value and
                // true; password login sends the stored user id and password with an empty barcode
                // and false. Both include the cell uid from app settings.
                if ( activity.authOption == LoginMode.BARCODE)
                {
                    Editable barcodeInput = ((TextInputEditText) activity.binding.barcodeField).getText();
                    // A null Editable stops here with NullPointerException before any request is
                    // built.
                    Objects.requireNonNull( barcodeInput );
                    String barcodeValue = barcodeInput.toString();
                    activity.authorize( new LoginRequest( "", "", "", barcodeValue, scannerTypeName, activity.appSettings.cellUid ), true );
                }
                else
                {
                    Editable passwordInput = ((TextInputEditText) activity.binding.passwordField).getText();
                    Objects.requireNonNull(passwordInput);
                    String password = passwordInput.toString();
                    String iuid = activity.userUid;
                    activity.authorize( new LoginRequest( iuid, password, "", "", scannerTypeName, activity.appSettings.cellUid ), false );
                }
                break;
            }
        default:
            {
                var imeiNumber = activity.deviceImei;
                var serialNumber = activity.serialNumber;
                var model = activity.licenseInput;
                // Extras go under the keys IMEINumber, SerialNumber and Model, the last holding
                // the activity's licenseInput value.
                Intent startIntent = new Intent( activity, SettingsActivity.class);
                startIntent.putExtra( "IMEINumber", imeiNumber )
                        .putExtra( "SerialNumber", serialNumber )
                        .putExtra( "Model", model );
                activity.startActivity( startIntent );
                break;
            }
        }
    }
}
