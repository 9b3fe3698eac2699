package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import app.tasks2.ViewBinder;

import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Supplies an identifier of this installation, made once and kept in the app's preferences, for
 * devices that do not give out their IMEI or serial number. The shared instance holds the result
 * in first and its executor in second.
 */
public final class DeviceIdProvider {
    public static DeviceIdOptions options;
    public static ViewBinder instance;

    public static ViewBinder create(Context context, DeviceIdOptions deviceIdOptions) {
        options = deviceIdOptions;
        SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        // The result goes to first and the executor to second; third stays empty.
        return new ViewBinder(null, Executors.newSingleThreadExecutor(), new DeviceIdResult(id), 0);
    }
}
