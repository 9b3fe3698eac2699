/*
 * Builds a crash report from the Android build values, the app version and the stack trace passed
 * as an intent extra. It then shows the report, copies it to the clipboard and attaches the reset
 * button's listener. The two views it requires are looked up first, and if either is absent the
 * screen fails with an exception that names that view.
 */
package com.norlanix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.AppUtils;
import app.ui2.BaseActivity;

import java.util.Locale;

/**
 * Screen shown after an abnormal termination. The stack trace arrives as the
 * com.norlanix.CRASH_REPORT_MESSAGE intent extra.
 */
public class CrashReport extends BaseActivity {

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.crash_report, null, false);
        // missingId always holds the id of the view being looked up, so the exception at the end
        // names the first view that was not found.
        int missingId = R.id.action_crash_reset;
        Button action_crash_reset = (Button) AppUtils.findChildViewById(rootView, R.id.action_crash_reset);
        if (action_crash_reset != null) {
            missingId = R.id.crash_message;
            TextView crashView = (TextView) AppUtils.findChildViewById(rootView, R.id.crash_message);
            if (crashView != null) {
                setContentView((ConstraintLayout)rootView);
                // The device part avoids repeating the maker's name. With MANUFACTURER "Maker" and
                // MODEL "Maker T5" it prints "Maker T5", and MODEL "T5" also gives "Maker T5".
                // Locale.US makes the %d SDK number come out in ASCII digits.
                String str = String.format(Locale.US,
                "The application has been terminated abnormally.\nPlease, report the bug to the developers.\n" + 
                "---------------------------------------------\nSDK version: %d (Android %s)\nDevice: %s\nApp version: %s\n" + 
                "---------------------------------------------\nStack trace:\n\n%s", 
                Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                (Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL
                : (Build.MANUFACTURER + " " + Build.MODEL)), App.instance.versionName, getIntent().getStringExtra("com.norlanix.CRASH_REPORT_MESSAGE"));
                
                // The same string is displayed here and then placed on the clipboard, so the
                // report can be pasted even after the screen is left.
                crashView.setText(str);
                action_crash_reset.setOnClickListener(new ViewClickDispatcher(4, this));
                ((ClipboardManager)getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Warehouse app crash report", str));
                showFormattedToast(2131886341);
                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
