/*
 * Broadcast receiver that, when AppState holds a user name, requests the user's notifications from
 * the API asynchronously and hands the reply to a CardBinding built with two ResultHandlers and
 * code 9. showNotification builds and posts an auto-cancelling notification that opens
 * MainOperationChoosingActivity. On Android O and later it first creates and configures a channel
 * and can play a camera start sound. Every call posts with the same id, so a new notification
 * replaces the one shown before it.
 */
package com.norlanix;

import retrofit2.Call;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaActionSound;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import channels.ChannelHelper;
import com.norlanix.data.ApiResponse;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    public static final int NOTIFICATION_ID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With an empty or null user name nothing is requested.
        if(TextUtils.isEmpty(AppState.getInstance().userName)) return;
        Call<ApiResponse<List<AppNotification>>> result =
                App.getApiService().getNotifications(new EmptyPlaceholder());

        ResultHandler responseHandler = new ResultHandler(context);
        ResultHandler completionHandler = new ResultHandler(context);

        // enqueue returns at once; the reply is handled later by the callback, after onReceive has
        // returned.
        result.enqueue(new CardBinding(responseHandler, 9, completionHandler));
    }

    public static void showNotification(Context appContext, String title, String text, boolean playAnnoyingSound) {
        Intent intent = new Intent(appContext, MainOperationChoosingActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        int apiLevel = Build.VERSION.SDK_INT;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with request code
        // 0. FLAG_IMMUTABLE is added only from API 23; on API 22 the flags are just
        // FLAG_UPDATE_CURRENT.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(appContext, 0, intent, 0 | PendingIntent.FLAG_UPDATE_CURRENT | ((apiLevel >= 23) ? PendingIntent.FLAG_IMMUTABLE : 0));
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(appContext, "ABM_WMS_Notification");
        notificationBuilder.setSmallIcon(2131689472);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setTicker(title);
        notificationBuilder.setContentText(text);

        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        // The default notification sound, played with the notification usage and content type.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (apiLevel >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelHelper.createChannel();
            ChannelHelper.configureChannel(channel);
            ChannelHelper.configureSound(channel);
            ChannelHelper.configureLights(channel);

            // The extra sound plays only on API O and later, because this check sits inside the
            // channel branch; older devices get only the builder's sound.
            if(playAnnoyingSound){
                MediaActionSound player = new MediaActionSound();
                player.play(MediaActionSound.START_VIDEO_RECORDING);
            }
            // The vibration pattern is set before createNotificationChannel, because most channel
            // settings are fixed once the channel is created.
            channel.setVibrationPattern(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);

            // On O and later a notification with no channel id is not shown, so the id of the
            // channel just created is attached.
            notificationBuilder.setChannelId(channel.getId());
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
