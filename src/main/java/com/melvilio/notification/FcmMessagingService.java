package com.melvilio.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melvilio.anizone.ExtNewsViewerActivity;
import com.melvilio.anizone.R;
import com.melvilio.anizone.SplashActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Every received message produces a notification, whether it carries data, a notification
     * payload or both.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The notification is built from the data keys Title, Summary, Uri and ImageUri; the body
        // stands in for a missing Summary.
        sendNotification(remoteMessage.getData(),
                remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null);

    }

    private void sendNotification(Map<String, String> data, String messageBody) {
        // A message without a Uri has no article to show; its tap opens the app's start screen.
        String link = data.get("Uri");
        Intent intent = new Intent(this, link == null ? SplashActivity.class : ExtNewsViewerActivity.class);
        // CLEAR_TOP brings back an existing viewer and closes activities above it instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bmp = null;
        try {
            // Picasso's get() loads the image synchronously, so it must not run on the main
            // thread; onMessageReceived runs on a background thread. An image that cannot be
            // loaded leaves the notification without its large icon.
            bmp = Picasso.with(getBaseContext()).load(data.get("ImageUri")).get();
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(bmp)
                .setSmallIcon(R.drawable.logo_az)
                .setContentTitle(data.get("Title"))
                .setContentText(data.get("Summary") != null ? data.get("Summary") : messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification rather than
        // add another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
