/*
 * Covers work the app does outside its screens: applying the saved night mode at start-up, posting
 * pinned memos again after boot, after a package update and after a swipe-away, turning
 * developer-news push messages into notifications, and ActivityMain forwarding a news launch to a
 * store page. Broadcasts are handled off the test thread, so those tests poll with waitFor, while
 * the messaging service is called directly. Notifications are read through Robolectric's shadow of
 * NotificationManager by id.
 */
package net.raltatia.category_notes;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import net.raltatia.category_notes.receiver.ReceiverBoot;
import net.raltatia.category_notes.receiver.ReceiverDismissed;
import net.raltatia.category_notes.receiver.ReceiverReplaced;
import net.raltatia.category_notes.service.ServiceFirebaseMessaging;
import net.raltatia.category_notes.ui.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
    }

    @Test
    public void appStartAppliesTheSavedNightMode() {
        // The stored value "2" is expected to map to MODE_NIGHT_YES.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("night_mode", "2").commit();
        // Calling onCreate again re-runs the application start-up with the preference already
        // saved.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app, MyApplication.getInstance());
        // The default night mode is static, so it is set back to keep it from leaking into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * A memo counts as pinned when other_int1 is 1; insertMemo stores 0, so the row is updated
     * directly afterwards.
     */
    private int pinned(String text) {
        int recno = insertMemo(app, 1, text);
        ContentValues values = new ContentValues();
        values.put("other_int1", 1);
        DatabaseHelper.getInstance(app).getWritableDatabase().update("MEMO", values, "recno = ?", new String[]{String.valueOf(recno)});
        return recno;
    }

    @Test
    public void bootAndUpdatePostThePinnedMemosAgain() {
        int recno = pinned("pinned memo");
        insertMemo(app, 1, "not pinned");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, ReceiverBoot.class));
        // A pinned memo's notification uses the memo's recno as its id, which is what this waits
        // for.
        waitFor(() -> shadowOf(notifications).getNotification(recno) != null);
        // Exactly one notification is posted: the memo left with other_int1 at 0 gets none.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("pinned memo", shadowOf(notifications).getNotification(recno).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // All notifications are cleared first so the second wait proves the update broadcast posts
        // the memo again by itself.
        notifications.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setClass(app, ReceiverReplaced.class));
        waitFor(() -> shadowOf(notifications).getNotification(recno) != null);
    }

    @Test
    public void aSwipedAwayPinnedMemoIsPostedAgain() {
        int recno = pinned("still pinned");
        int other = pinned("other pinned");
        // The dismissal carries one recno, and only that memo is posted again; the other pinned
        // memo stays without a notification.
        app.sendBroadcast(new Intent(app, ReceiverDismissed.class).putExtra("recno", recno));
        waitFor(() -> shadowOf(notifications).getNotification(recno) != null);
        assertNull(shadowOf(notifications).getNotification(other));
    }

    @Test
    public void developerNewsBecomesANotificationThatOpensTheApp() {
        Bundle bundle = new Bundle();
        // gcm.n.e set to 1 marks the bundle as a notification message, whose title and body are
        // read from gcm.n.title and gcm.n.body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New version");
        bundle.putString("gcm.n.body", "Try our new app");
        bundle.putString("news_developer_package_name", "com.example.other");
        bundle.putString("google.message_id", "m1");
        ServiceFirebaseMessaging service = Robolectric.buildService(ServiceFirebaseMessaging.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        assertNotNull(notifications.getNotificationChannel("news_developer"));
        // The news notification is expected under id 0.
        Notification news = shadowOf(notifications).getNotification(0);
        assertEquals("New version", news.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try our new app", news.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what tapping the notification starts: ActivityMain with the package
        // name extra carried over but not the message id.
        Intent open = shadowOf(news.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.other", open.getStringExtra("news_developer_package_name"));
        assertFalse(open.hasExtra("google.message_id"));
        // A new token is only called to check that it completes without throwing.
        service.onNewToken("token");

        Bundle untitled = new Bundle();
        untitled.putString("gcm.n.e", "1");
        untitled.putString("gcm.n.body", "no title");
        notifications.cancelAll();
        // A message with a body but no title posts nothing.
        service.onMessageReceived(new RemoteMessage(untitled));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newsLaunchesForwardToTheNamedAppAndClose() {
        // A launch with a package name and an action extra of a single space is expected to start
        // a view intent for that package's store page and finish at once.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, new Intent(app, ActivityMain.class)
                .putExtra("news_developer_package_name", "com.example.other").putExtra("news_developer_action", " ")).setup().get();
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("market://details?id=com.example.other", target.getDataString());
        assertFalse(target.hasExtra("news_developer_action"));
        assertTrue(activity.isFinishing());
    }
}
