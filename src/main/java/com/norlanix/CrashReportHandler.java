/*
 * On an uncaught exception, prints the stack trace, opens the crash-report screen through an
 * implicit intent that carries the trace text, then ends the process with exit status 1.
 */
package com.norlanix;

import android.content.Intent;
import android.util.Log;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final App application;

    public CrashReportHandler(App application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        Intent intent = new Intent();
        intent.setAction("com.norlanix.CRASH_REPORT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.norlanix.CRASH_REPORT_MESSAGE", Log.getStackTraceString(throwable));
        application.startActivity(intent);
        // The process exits right after startActivity, so the trace reaches the report screen
        // through the intent extra.
        System.exit(1);
    }
}
