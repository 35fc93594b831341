/*
 * Checks how MyFirebaseMessagingService turns a push message into a posted notification and how it
 * keeps a new token. The receive helper fills a Bundle with the "gcm.n." keys RemoteMessage reads
 * a notification's title and body from, hands the message straight to onMessageReceived and reads
 * back the notification posted with id 0. The picture test serves a small PNG from a local HTTP
 * server and puts its address under the service's FCM_PARAM key, so the picture is fetched over a
 * real socket.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setupService runs the service's onCreate, so it is ready to receive messages as when the
     * system starts it.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private Notification receive(Bundle bundle) {
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Your diary");
        bundle.putString("gcm.n.body", "Write about today");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The test expects the service to post its notification with id 0; another id would make
        // this return null.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void aPushMessageIsPostedAndOpensHomeAndANewTokenIsKept() {
        Notification posted = receive(new Bundle());

        assertEquals("Your diary", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Write about today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent of the content PendingIntent is the one tapping the notification would
        // start: MainActivity, carrying the title as "notificationname".
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Your diary", open.getStringExtra("notificationname"));

        // The new token is expected in the private preference file "_" under "fb".
        service.onNewToken("token-1");
        assertEquals("token-1", app.getSharedPreferences("_", Context.MODE_PRIVATE).getString("fb", null));
    }

    @Test
    public void aPictureLinkInTheDataIsShownAsTheBigPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free loopback port, read back through getAddress for the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/p.png", exchange -> {
            // The declared length equals the PNG's byte count, so the body is sent with a fixed
            // length.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(MyFirebaseMessagingService.FCM_PARAM, "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
            Notification posted = receive(bundle);

            // A big-picture notification carries the downloaded bitmap in EXTRA_PICTURE and reuses
            // the body as its summary text.
            assertNotNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
            assertEquals("Write about today", posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        } finally {
            // Stopped in finally so the server and its port are released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
