/*
 * Feeds RemoteMessage objects to FcmMessagingService and inspects what the NotificationManager
 * shadow recorded. A data message with Title, Summary, Uri and ImageUri must yield one
 * notification with that title and text, a large icon, and a content intent opening
 * ExtNewsViewerActivity on the Uri. A message with an empty data map and only a body must show the
 * body and open SplashActivity. A SiteServer stub is started before and shut down after each test.
 */
package com.melvilio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.melvilio.anizone.ExtNewsViewerActivity;
import com.melvilio.anizone.SplashActivity;
import com.melvilio.stubs.SiteServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: a push message becomes a notification that opens the article. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {
    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void messagePostsNotificationOpeningItsUri() throws Exception {
        // setupService creates the service and runs onCreate, giving it a context from which the
        // notification system service is read later.
        final FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        String uri = "http://www.crunchyroll.com/anime-news/jujutsu-kaisen-season-3";
        // These four keys form the data payload, and every notification field asserted below comes
        // directly from one of them.
        final Map<String, String> data = new HashMap<>();
        data.put("Title", "Jujutsu Kaisen Season 3 Announced");
        data.put("Summary", "A third season is on its way.");
        data.put("Uri", uri);
        data.put("ImageUri", "http://www.crunchyroll.com/i/news/jujutsu-kaisen-season-3.png");

        // The message is handled on a separate thread. join caps the wait at 20 seconds, and if it
        // times out the checks below run anyway and fail on a missing or incomplete notification.
        Thread firebase = new Thread(() -> service.onMessageReceived(new RemoteMessage("anizone", data, null)));
        firebase.start();
        firebase.join(20000);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected for one message.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Jujutsu Kaisen Season 3 Announced", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A third season is on its way.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The large icon must be set when the message carries an ImageUri.
        assertNotNull(n.getLargeIcon());
        // The PendingIntent's shadow exposes the Intent it wraps, so both its target activity and
        // its data string can be compared.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ExtNewsViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(uri, open.getDataString());
    }

    @Test
    public void messageWithOnlyABodyNotifiesAndOpensTheApp() throws Exception {
        final FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        // No data keys are given and only the third constructor argument carries text, so Title
        // and Uri are both absent here.
        Thread firebase = new Thread(() -> service.onMessageReceived(
                new RemoteMessage("anizone", new HashMap<String, String>(), "New episodes this week.")));
        firebase.start();
        firebase.join(20000);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) assumes at least one notification was posted; an empty list throws here instead
        // of failing an assertion.
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New episodes this week.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
