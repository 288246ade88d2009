/*
 * Receives Firebase Cloud Messaging pushes. It logs the sender and any data payload. A message
 * with a notification part becomes a local notification with a custom sound, and tapping it opens
 * MainActivity. A data-only message is logged and goes no further. A new registration token is
 * only logged; this code neither stores nor sends it.
 */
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

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Log.d("MyFirebaseMsgService", "Pesan diterima dari: " + from);

        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Payload Data: " + remoteMessage.getData());
        }

        // Kalau notification null, coba bangun dari bundle
        // getNotification() builds it from the bundle's notification keys when the message has none.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        if (notification != null) {
            String title = notification.getTitle();
            String body = notification.getBody();

            Log.d("MyFirebaseMsgService", "Notifikasi Diterima: " + title + " - " + body);

            // === Custom Sound Notification ===
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With FLAG_ONE_SHOT the PendingIntent can fire once. FLAG_IMMUTABLE is required for
            // PendingIntents on apps targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = "vashpay_notification_channel_v2";

            // Creating a channel whose id already exists does not change that channel's sound. A
            // different sound therefore needs a new channel id, not just a new URI.
            NotificationChannel channel = new NotificationChannel(channelId, "Vashpay Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(soundUri, null);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            // Every message reuses notification id 0, so a new message replaces the one still on
            // screen instead of stacking beside it.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is only logged. Nothing here registers it with the backend.
        Log.d("MyFirebaseMsgService", "Token baru: " + token);
    }
}
