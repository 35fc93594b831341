/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification and keeps the
 * latest registration token. onMessageReceived passes the message's notification part and data map
 * to sendNotification, which builds a notification that opens MainActivity with the "picture"
 * value and title as extras. If a picture URL is present it is downloaded and shown as a big
 * picture. On API 26 and above the channel is created before posting, and each post uses id 0, so
 * a new message replaces the previous one. onNewToken stores the token in the "_" preferences,
 * where getToken_2 reads it back.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Counts notifications posted by this service instance; incremented for each one and shown as
     * the notification number.
     */
    private int numMessages = 0;
    public static final String FCM_PARAM = "picture";
    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    public static String Click = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        Log.e("kkk", "" + remoteMessage.getFrom());
        // sendNotification needs the notification part; requireNonNull throws NullPointerException
        // when a message carries only data.
        sendNotification(Objects.requireNonNull(notification), data);
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Bundle bundle = new Bundle();
        bundle.putString(FCM_PARAM, data.get(FCM_PARAM));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity at the top of the stack
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationname", notification.getTitle());
        int requestCode = 0;
        // FLAG_ONE_SHOT lets the intent be sent once; FLAG_IMMUTABLE is required for
        // PendingIntents targeting API 31 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new
                NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setContentInfo("Hello")
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.fcm_push_icon))
                        .setColor(getResources().getColor(R.color.black))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setNumber(++numMessages)
                        .setSmallIcon(R.drawable.fcm_push_icon);

        // The picture is fetched on the calling thread; any IOException, including a
        // MalformedURLException from a bad URL, is caught and the notification is posted without
        // the big picture.
        try {
            String picture = data.get(FCM_PARAM);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                InputStream in = url.openConnection().getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(in);
                in.close();
                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.getBody()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not reset user settings, so calling this
        // for every message is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = getString(R.string.notification_channel_id);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 means each new message replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        Log.e("newToken", newToken);
        // apply writes asynchronously; the token is later read by getToken_2 from the same "_"
        // file and "fb" key.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", newToken).apply();
    }

    public static String getToken_2(Context context) {
        // Returns "empty" until onNewToken has stored a token.
        return context.getSharedPreferences("_", MODE_PRIVATE).getString("fb", "empty");
    }
}
