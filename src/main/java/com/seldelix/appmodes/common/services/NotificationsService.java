package com.seldelix.appmodes.common.services;

import app.ads.AdConfig;
import config.PreferenceKeys;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.seldelix.appmodes.loading.LoadingActivity;
import com.seldelix.appmodes.models.requests.UpdateUserRQ;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

import niamoro.coiffures_hommes.R;

/**
 * Receives push messages and shows at most one notification at a time, posting it only after the
 * illustration has been fetched.
 */
public final class NotificationsService extends FirebaseMessagingService {
    public static final void postNotification(NotificationsService service, NotificationCompat.Builder builder) {
        service.showNotification(builder);
    }

    private String illustrationUrl;
    private static PicassoImageTarget target;

    /**
     * Runs on the main looper; Picasso delivers the result to a target created here. A message
     * without an illustration is posted without a picture.
     */
    private static final void loadIllustration(NotificationsService service, NotificationCompat.Builder builder) {
        if (TextUtils.isEmpty(service.illustrationUrl)) {
            postNotification(service, builder);
            return;
        }
        Picasso.get().load(service.illustrationUrl).into(target = new PicassoImageTarget(builder, service));
    }

    /**
     * Tapping the notification opens LoadingActivity; request code 0 with FLAG_UPDATE_CURRENT
     * reuses one PendingIntent for every message.
     */
    private final void showNotification(NotificationCompat.Builder builder) {//create an intent for future action when clicked
        Intent intent = new Intent(this.getApplicationContext(), LoadingActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //pass the intent to builder
        builder.setContentIntent(contentIntent);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(getString(R.string.notif_channel_id), NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.notif_title)).build());
        // Fixed id, so each new message replaces the previous one instead of stacking.
        int messageID = 0x2d00;
        // The old notification is cancelled even when permission is missing below, so a denied
        // permission leaves nothing on screen.
        manager.cancel(messageID);
        //post notification
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        manager.notify(messageID, builder.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        //Display Notification
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Local device hour: 20:59 passes, 21:00 and 7:59 are dropped, and so is the whole
        // message.
        if(hourOfDay >= 21 || hourOfDay < 8) return;//only notify between 8:00 and 21:00
        // Title and text come from resources; only the illustration key of the payload is used.
        String title = getString(R.string.notif_title);
        String description = getString(R.string.notif_description);
        // Stored on the service instance on the main thread, just before this message's own load
        // reads it, so a second message cannot change the URL that the first load uses.
        final String illustration = remoteMessage.getData().get("illustration");

        //create the notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.notif_channel_id));
        // Set together with DEFAULT_SOUND; the explicit URI and vibration pattern only affect
        // devices that take them from the builder rather than from the channel.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //customise notification
        builder.setAutoCancel(true)
                .setContentTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString())
                .setSmallIcon(R.drawable.small_image)
                .setContentText(Html.fromHtml(description).toString())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setSound(soundUri)
                .setVibrate(new long[] {0, 100, 200, 300})
                .setSubText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString());

        //Load image from url into notification
        new Handler(Looper.getMainLooper()).post(() -> {
            this.illustrationUrl = illustration;
            NotificationsService.loadIllustration(NotificationsService.this, builder);
        });
    }

    /**
     * Stores the refreshed token for later use and hands it to AdConfig as the push token.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e("TOKEN", "token refreshed");
        //save token in preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putString(PreferenceKeys.INSTANCE.getTokenKey(), token).apply();
        AdConfig.INSTANCE.setPushToken(token);

        // The request is built with the token but not sent here.
        UpdateUserRQ request = new UpdateUserRQ();
        request.setUserToken(token);
    }
}
