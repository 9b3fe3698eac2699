/*
 * Reacts to selections in two language spinners, chosen by kind, storing the code at the selected
 * index of the language array in the LANG preferences. Kind 0 writes saved_lang on every callback,
 * including the initial one, and warns about restarting only on a real change; any other kind
 * writes saved_msg_lang only when the position changed.
 */
package com.norlanix;

import android.view.View;
import android.widget.AdapterView;

public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener
{
    //---------------------------------------------------------------
    public final SettingsActivity activity;
    /**
     * Position shown when the listener was created, used to tell the spinner's initial callback
     * from a real change.
     */
    public final int previousPosition;
    public final int kind;

    //---------------------------------------------------------------
    public SettingsSpinnerListener(  SettingsActivity activity, int previousPosition, int kind  )
    {
        this.kind     = kind;
        this.activity = activity;
        this.previousPosition = previousPosition;
    }

    //---------------------------------------------------------------
    private void onSelectionIgnored( AdapterView<?> parent )
    {
    }

    private void onSelectionReset( AdapterView<?> parent )
    {
    }

    @Override
    public final void onItemSelected( AdapterView<?> parent, View view, int position, long id )
    {
        var activity = this.activity;
        switch ( this.kind )
        {
            case 0:
            {
                String[] languageCodes;
                // Spinners also report their initial selection, so the restart message is passed
                // to c.showMessage only when position differs from previousPosition.
                if ( this.previousPosition != position ) {
                    androidx.activity.result.c.showMessage( R.string.Restart_the_app, activity );
                }
                var context = activity.getApplicationContext();

                languageCodes = context.getResources().getStringArray( R.array.language );
                // The position indexes the language array directly, so the spinner's entries must
                // follow its order and not outnumber it; e.g. position 1 stores element 1.
                String selectedLanguage = languageCodes[ position ];
                context.getSharedPreferences( "LANG", 0 ).edit().putString( "saved_lang", selectedLanguage ).apply();
                break;
            }
        default:
            {
                if ( this.previousPosition != position )
                {
                    var context = activity.getApplicationContext();
                    String[] languageCodes = context.getResources().getStringArray( R.array.language );
                    String selectedLanguageCode = languageCodes[ position ];
                    context.getSharedPreferences( "LANG", 0 ).edit().putString( "saved_msg_lang", selectedLanguageCode ).apply();
                }
                break;
            }
        }
    }

    /**
     * Clearing the selection changes nothing stored.
     */
    @Override
    public final void onNothingSelected( AdapterView<?> parent )
    {
    }
}
