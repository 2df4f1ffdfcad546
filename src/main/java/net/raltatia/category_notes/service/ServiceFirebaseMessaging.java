package net.raltatia.category_notes.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;

import net.raltatia.category_notes.R;

import unnamed.CompactMap;
import unnamed.ExpandedTextStyle;
import unnamed.IntentFactory;
import unnamed.MessageNotification;
import unnamed.NotificationBuilder;
import unnamed.ParcelBundleHolder;
import unnamed.ScheduleContext;

/**
 * Shows each incoming message that has both a title and a body as a notification on the
 * news_developer channel.
 */
public final class ServiceFirebaseMessaging extends FirebaseMessagingService {

    @Override
    public final void c(ParcelBundleHolder remoteMessage) {
        MessageNotification notification;
        String channelId;
        Bundle bundle = remoteMessage.bundle;
        // The notification is built from the bundle only when the message has none yet and the
        // bundle carries one.
        if (remoteMessage.notification == null && ScheduleContext.hasNotification(bundle)) {
            remoteMessage.notification = new MessageNotification(new ScheduleContext(bundle));
        }
        notification = remoteMessage.notification;
        if (notification != null) {
            final String title = notification.title;
            final String message;
            // A message without a title or without a body produces no notification.
            if (title == null) {
            } else {
                if (notification == null && ScheduleContext.hasNotification(bundle)) {
                    remoteMessage.notification = new MessageNotification(new ScheduleContext(bundle));
                }
                notification = remoteMessage.notification;
                if (notification != null) {
                    message = notification.body;
                    if (message == null) {
                    } else {
                        Context appContext = getApplicationContext();
                        appContext.getClass();
                        // The data map is built once and cached on the message. Only String values
                        // are kept.
                        if (remoteMessage.data == null) {
                            CompactMap arrayMap = new CompactMap(0);
                            for (String key : bundle.keySet()) {
                                Object obj = bundle.get(key);
                                if (obj instanceof String) {
                                    String str = (String) obj;
                                    // Keys starting with google. or gcm., and from, message_type
                                    // and collapse_key, are messaging metadata, not payload.
                                    if (key.startsWith("google.")
                                            || key.startsWith("gcm.")
                                            || key.equals("from")
                                            || key.equals("message_type")
                                            || key.equals("collapse_key")) {
                                    } else {
                                        arrayMap.put(key, str);
                                    }
                                }
                            }
                            remoteMessage.data = arrayMap;
                        }
                        // Copied so the intent gets its own map, separate from the cached one.
                        HashMap data = new HashMap<>(remoteMessage.data);
                        NotificationManager manager = (NotificationManager) appContext.getSystemService(NotificationManager.class);
                        channelId = "news_developer";
                        // The channel is created only on first use. Importance 3 is
                        // NotificationManager.IMPORTANCE_DEFAULT.
                        if (manager.getNotificationChannel(channelId) == null) {
                            NotificationChannel channel = new NotificationChannel(channelId, appContext.getString(R.string.channel_news_developer), 3);
                            manager.createNotificationChannel(channel);
                        }
                        Intent notifyIntent = IntentFactory.create(appContext, data);
                        // FLAG_IMMUTABLE is required from API 31. Request code 0 is reused, so
                        // FLAG_UPDATE_CURRENT replaces the extras of the previous intent.
                        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        contentIntent.getClass();
                        NotificationBuilder builder = new NotificationBuilder(appContext, channelId);
                        builder.channelId = channelId;
                        builder.notification.icon = R.drawable.ic_news_developer;
                        builder.color = appContext.getColor(R.color.ic_launcher_background);
                        builder.contentTitle = NotificationBuilder.trimText(title);
                        builder.contentText = NotificationBuilder.trimText(message);
                        ExpandedTextStyle style = new ExpandedTextStyle();
                        style.text = NotificationBuilder.trimText(message);
                        builder.setStyle(style);
                        builder.contentIntent = contentIntent;
                        // 16 matches Notification.FLAG_AUTO_CANCEL, so tapping the notification
                        // dismisses it.
                        builder.setFlag(16, true);
                        Notification notification2 = builder.build();
                        // With the fixed id 0, each new message replaces the previous notification
                        // instead of adding another.
                        manager.notify(0, notification2);
                    }
                }
            }
        }
    }

    @Override
    public final void d(String str) {
        // Throws NullPointerException on a null argument.
        str.getClass();
    }
}
