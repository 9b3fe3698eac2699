/*
 * Handles the two settings screen buttons by mode: mode 0 resets the address field to a default
 * string resource, and any other mode checks and saves the settings. Saving writes the entered
 * address, then the inventory, device and license numbers and the selected orientation into
 * separate SharedPreferences files, calls initApiService, and closes the screen.
 */
package com.norlanix;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener
{
    //---------------------------------------------------------------
    public final int mode;
    public final SettingsActivity activity;

    //---------------------------------------------------------------
    public SettingsClickListener(  SettingsActivity activity, int mode  )
    {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick( View clicked )
    {
        var activity = this.activity;
        switch( mode )
        {
            case 0:
                {
                    activity.phoneInput.setText( 2131886627 );
                    break;
                }
            default:
                {
                    // activity.preferences is reassigned to each file in turn, so after a save it
                    // points at the last file written.
                    activity.preferences     = activity.getSharedPreferences( "URL", 0 );
                    SharedPreferences.Editor editor = activity.preferences.edit();
                    String phone = Objects.toString( activity.phoneInput.getText(), "" );
                    // An empty field is refilled with the default text and focused instead of
                    // being saved.
                    if ( phone.isEmpty() )
                    {
                        activity.phoneInput.setText( 2131886627 );
                        activity.phoneInput.requestFocus();
                    }
                    else 
                    {
                        // Text equal to the default string resource is also not saved and the
                        // screen stays open; only a changed value goes on.
                        if (!phone.equals( activity.getResources().getString( 2131886627 ) ) )
                        {
                            // The address is stored and copied to urlStore.companyName before
                            // App.instance.initApiService(true) is called, so the new value is
                            // already in place when it runs.
                            editor.putString( "saved_text_uri", phone );
                            editor.apply();
                            activity.urlStore.companyName = phone;
                            App.instance.initApiService( true );
                            activity.preferences     = activity.getSharedPreferences( "INVENTORY_NUMBER", 0 );
                            editor = activity.preferences.edit();
                            editor.putString( "", activity.inventoryNumberView.getText().toString() );
                            editor.apply();
                            activity.preferences     = activity.getSharedPreferences( "DEVICE_NUMBER", 0 );
                            editor = activity.preferences.edit();
                            editor.putString( "", activity.deviceNumberView.getText().toString() );
                            editor.apply();
                            activity.preferences     = activity.getSharedPreferences( "LICENSE_NUMBER", 0 );
                            editor = activity.preferences.edit();
                            editor.putString( "", activity.licenseNumberView.getText().toString() );
                            editor.apply();
                            activity.preferences     = activity.getSharedPreferences( "ORIENTATION", 0 );
                            editor = activity.preferences.edit();
                            editor.putInt( "", activity.selectedOrientation );
                            editor.apply();
                            // finish runs only after all five editors have been queued with apply,
                            // which writes asynchronously.
                            activity.finish();
                        }
                    }
                    break;
                }
        }
    }
}
