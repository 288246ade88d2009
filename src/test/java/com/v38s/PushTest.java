/*
 * Exercises the push path under Robolectric. A real service instance is created, a message bundle
 * is built, and the bundle is fed either through the service's intent handling or straight to
 * onMessageReceived. The shadow NotificationManager is then inspected for what was posted. setUp
 * gives each test a fresh service and manager, so the posted count starts at zero. The first test
 * also checks the channel's sound, the tap target and the token log; the second checks that a
 * bundle without notification keys posts nothing.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job N1: FCM hands a message to the service, which posts the notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MyFirebaseMessagingService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow exposes the list of posted notifications that the size and getNotification
        // assertions read.
        notifications = shadowOf(manager);
    }

    /** A message as the FCM host delivers it: its keys in a bundle, notification keys under the given prefix. */
    private static Bundle message(String prefix, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/promo");
        bundle.putString("promo", "PULSA2K");
        // With a null prefix only "from" and "promo" are put, which gives the data-only message
        // the second test expects to post nothing. With "gcm.n." the keys become gcm.n.e,
        // gcm.n.title and gcm.n.body.
        if (prefix != null) {
            bundle.putString(prefix + "e", "1");
            bundle.putString(prefix + "title", title);
            bundle.putString(prefix + "body", body);
        }
        return bundle;
    }

    @Test
    public void notificationMessagePostsOneNotificationThatOpensLogin() {
        // Through the service's own intent handling, as the system delivers it.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtras(message("gcm.n.", "Promo", "Diskon pulsa hari ini")));

        // Exactly one notification means the intent path posted once, not once per handler.
        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(0);
        assertEquals("Promo", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Diskon pulsa hari ini", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("vashpay_notification_channel_v2", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The sound is checked on the channel the notification names, not on the notification
        // itself; the expected URI is the app package's raw notification resource.
        assertEquals("android.resource://com.v38s/" + R.raw.notification,
                manager.getNotificationChannel(n.getChannelId()).getSound().toString());
        // getSavedIntent returns the Intent wrapped in the PendingIntent, so the tap target is
        // compared by its component class.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // onNewToken is called directly; the assertion depends only on the log tag and the exact
        // message text.
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Token baru: token-1")));
    }

    @Test
    public void dataOnlyMessagePostsOnlyWhenItCarriesNotificationKeys() {
        service.onMessageReceived(new RemoteMessage(message(null, null, null)));
        assertEquals(0, notifications.size());

        // The same title and body keys under the longer "gcm.notification." prefix are also
        // recognised, so this second call posts exactly one notification.
        service.onMessageReceived(new RemoteMessage(message("gcm.notification.", "Info", "Saldo masuk")));
        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(0);
        assertNotNull(n);
        assertEquals("Info", n.extras.getString(Notification.EXTRA_TITLE));
    }
}
