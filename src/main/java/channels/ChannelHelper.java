package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

/**
 * Notification channels (API 26 and later) of the app's two notifications: the quiet one of the
 * running session, and the one that announces new tasks with sound, vibration and light.
 */
public final class ChannelHelper {
    public static final String SESSION_CHANNEL_ID = "ABM_WMS_NOTIFICATION";
    public static final String TASK_CHANNEL_ID = "ABM_WMS_Notification";

    private ChannelHelper() {
    }

    /** The quiet channel of the session notification, named after the app. */
    public static NotificationChannel createChannel(String appName) {
        return new NotificationChannel(SESSION_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW);
    }

    /** The channel of the task notifications. */
    public static NotificationChannel createChannel() {
        return new NotificationChannel(TASK_CHANNEL_ID, "Уведомления о заданиях", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Новые задания и сообщения сервера");
        channel.enableVibration(true);
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }

    public static void configureSound(NotificationChannel channel) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
    }
}
