/*
 * Runnable whose run ignores kind and only checks whether the asset can be opened; nothing is read
 * from it or installed.
 */
package executors;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Kind 1: looks for the app's baseline profile (assets/dexopt/baseline.prof) and reports whether
 * there is one to install.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Try-with-resources closes the stream; an asset that cannot be opened raises IOException,
        // which is logged as an error together with its cause.
        try (InputStream profile = this.context.getAssets().open("dexopt/baseline.prof")) {
            Log.d("ProfileInstaller", "RESULT_ALREADY_INSTALLED");
        } catch (IOException e) {
            Log.e("ProfileInstaller", "RESULT_BASELINE_PROFILE_NOT_FOUND", e);
        }
    }
}
