package com.v38s;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.ui2.PayloadHandler;

import messaging.MessageNotification;
import messaging.RemoteMessage;

import notifications.NotificationBuilder;

/**
 * Shows at most one notification per incoming message, and only when the message carries a
 * notification or one can be built from its bundle.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = remoteMessage.bundle;
        String from = bundle.getString("from");
        Log.d("MyFirebaseMsgService", "Pesan diterima dari: " + from);

        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Payload Data: " + remoteMessage.getData());
        }

        // Kalau notification null, coba bangun dari bundle
        if (remoteMessage.notification == null && PayloadHandler.isEnabledFlag(bundle)) {
            // This runs only when the message has no notification block and
            // PayloadHandler.isEnabledFlag accepts the bundle. A notification that came with the
            // message is never replaced.
            remoteMessage.notification = new MessageNotification(new PayloadHandler(bundle));
        }

        // Ambil isi notifikasi
        MessageNotification notification = remoteMessage.notification;

        // Data-only messages that could not be turned into a notification end here and show
        // nothing.
        if (notification != null) {
            String title = (String) notification.title;
            String body = (String) notification.body;

            Log.d("MyFirebaseMsgService", "Notifikasi Diterima: " + title + " - " + body);

            // === Custom Sound Notification ===
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);

            // If MainActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking a new copy.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the tap fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = "vashpay_notification_channel_v2";

            // The app cannot change a channel's sound after the channel is created. To use a
            // different sound, create a new channel id.
            NotificationChannel channel = new NotificationChannel(channelId, "Vashpay Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(soundUri, null);
            notificationManager.createNotificationChannel(channel);

            NotificationBuilder builder = new NotificationBuilder(this, channelId);
            builder.notification.icon = R.drawable.ic_notification;
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(body);
            builder.setFlag(16,true);
            builder.contentIntent = pendingIntent;
            // The id is always 0, so each new notification replaces the one still on screen.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is only logged here.
        Log.d("MyFirebaseMsgService", "Token baru: " + token);
    }
}
