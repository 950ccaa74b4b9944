/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications while a user is
 * logged in. onMessageReceived drops the message when logged out or when it has no notification
 * payload, reads the numeric action type from the data map into the post_type field, then calls
 * sendNotification. That method either finishes the app's current activity for type 5 or builds a
 * high-priority notification that opens SplashActivity_ and carries a wearable action; on Android
 * O and later it is posted on a channel.
 */
package com.app.blashapp.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.modules.User.Splash.SplashActivity_;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Fixed request code for the wearable action, so with FLAG_UPDATE_CURRENT every notification
     * reuses one PendingIntent for the same splash intent.
     */
    private static final int WEAR_REQUEST_CODE = 234;
    /**
     * Used both by the builder and by the channel created on API 26+; the two must match or the
     * notification has no channel on those versions.
     */
    private static final String CHANNEL_ID = "channel id";

    /**
     * Instance state shared between messages; post_type is reset to -1 before each data parse.
     */
    int post_id = 0, post_type = -1, post_sup_type = 0;
    String body = null;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "Data: " + remoteMessage.getData());

        // Even notification payloads are discarded while logged out.
        if (!MainApplication.sMyPrefs.ISLogin().get())
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // A notification with an empty data map is shown as a plain notification, action type
            // -1.
            if (remoteMessage.getData().size() <= 0) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), -1);
                return;
            }
            // FCM data values are strings; getInt still parses "5" to 5, while a missing or
            // non-numeric value leaves this message's type at -1, whatever an earlier message set.
            JSONObject data = new JSONObject(remoteMessage.getData());
            post_type = -1;
            try {
                if (data.has("i_action_type"))
                    post_type = data.getInt("i_action_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Data-only messages carry no notification to show.
        if (remoteMessage.getNotification() == null)
            return;

        // post_type holds this message's value here, because the empty-data case returned above
        // and the other case reset it before parsing.
        sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), post_type);

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     * An action type of 5 closes the current activity instead.
     *
     * @param title    notification title; the app name when empty.
     * @param pushItem FCM message body received.
     * @param type     action type of the message.
     */
    private void sendNotification(String title, String pushItem, int type) {


        // No notification is shown for this type; title and body are ignored.
        if (type == 5) {
            MainApplication.baseActivity.finish();
            return;
        }

        if (TextUtils.isEmpty(title))
            title = getString(R.string.app_name);

        // The title fallback is applied first, but an empty body still stops everything.
        if (TextUtils.isEmpty(pushItem)) {
            return;
        }
        Intent openIntent = new Intent(this, SplashActivity_.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A unique action makes each Intent differ under Intent.filterEquals, so earlier
        // notifications' PendingIntents are not reused or overwritten.
        openIntent.setAction(Long.toString(System.currentTimeMillis()));

        // FLAG_ONE_SHOT lets this PendingIntent fire once; the random request code further
        // separates it from others.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), openIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notBuilder
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setContentText(
                        pushItem).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushItem))
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        Intent intentAction = new Intent(this, SplashActivity_.class);
        PendingIntent pendingIntentAction = PendingIntent.getActivity(this, WEAR_REQUEST_CODE, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

        // Action shown on wearables.
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                R.drawable.ic_notification_icon, pushItem, pendingIntentAction).build();

        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        wearableExtender.addAction(action);
        notBuilder.extend(wearableExtender);

        // Channels are required from API 26; creating an existing channel again keeps its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            manager.createNotificationChannel(channel);
            // Id 14 is fixed, so on API 26+ each new notification replaces the previous one.
            manager.notify(14, notBuilder.build());
        } else {
            // Casting nanoTime keeps its low 32 bits, giving a changing id (possibly negative), so
            // notifications stack instead of replacing.
            manager.notify((int) System.nanoTime(), notBuilder.build());
        }
    }
}
