package net.raltatia.category_notes.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import net.raltatia.category_notes.R;

import unnamed.IntentFactory;

/**
 * Shows each incoming message that has both a title and a body as a notification on the
 * news_developer channel.
 */
public final class ServiceFirebaseMessaging extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification;
        String channelId;
        // The notification part is what the message carries for display.
        notification = remoteMessage.getNotification();
        if (notification != null) {
            final String title = notification.getTitle();
            final String message;
            // A message without a title or without a body produces no notification.
            if (title != null) {
                notification = remoteMessage.getNotification();
                if (notification != null) {
                    message = notification.getBody();
                    if (message != null) {
                        Context appContext = getApplicationContext();
                        // Copied so the intent gets its own map, separate from the cached one.
                        HashMap data = new HashMap<>(remoteMessage.getData());
                        NotificationManager manager = (NotificationManager) appContext.getSystemService(NotificationManager.class);
                        channelId = "news_developer";
                        // The channel is created only on first use.
                        if (manager.getNotificationChannel(channelId) == null) {
                            NotificationChannel channel = new NotificationChannel(channelId, appContext.getString(R.string.channel_news_developer), NotificationManager.IMPORTANCE_DEFAULT);
                            manager.createNotificationChannel(channel);
                        }
                        Intent notifyIntent = IntentFactory.create(appContext, data);
                        // FLAG_IMMUTABLE is required from API 31. Request code 0 is reused, so
                        // FLAG_UPDATE_CURRENT replaces the extras of the previous intent.
                        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
                        builder.setSmallIcon(R.drawable.ic_news_developer);
                        builder.setColor(appContext.getColor(R.color.ic_launcher_background));
                        builder.setContentTitle(title);
                        builder.setContentText(message);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(message);
                        builder.setStyle(style);
                        builder.setContentIntent(contentIntent);
                        // Tapping the notification dismisses it.
                        builder.setAutoCancel(true);
                        // With the fixed id 0, each new message replaces the previous notification
                        // instead of adding another.
                        manager.notify(0, builder.build());
                    }
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
    }
}
