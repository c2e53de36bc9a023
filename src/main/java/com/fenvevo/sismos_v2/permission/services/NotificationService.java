/*
 * Builds and posts the app's notifications on a single channel. buildNotification wraps the
 * destination intent in a one-shot PendingIntent and, on Android 8 and later, makes sure the
 * channel exists. It then returns an expanded-text notification that carries the caller's
 * dismissal PendingIntent. notify posts that notification through the NotificationManager under a
 * tag and id, and these let a later call replace or cancel it.
 */
package com.fenvevo.sismos_v2.permission.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationService {

    public final Context context;
    public final NotificationManager notificationManager;

    private static final String CHANNEL_ID = "permission_notifications";

    /**
     * Looks up the system NotificationManager; the second constructor lets a caller supply one
     * directly.
     */
    public NotificationService(Context context) {
        this(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public NotificationService(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public Notification buildNotification(
            String appName, String notificationText, Intent destinationIntent,
            PendingIntent deletePendingIntent) {

        // The text's hash is the request code, so differing texts get distinct PendingIntents that
        // don't overwrite each other. FLAG_ONE_SHOT lets each one fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, notificationText.hashCode(), destinationIntent,
                PendingIntent.FLAG_ONE_SHOT);

        // Channels exist only from Android 8; creating a channel whose id already exists does not
        // fail. The app name becomes the channel's visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat
                .Builder(context, CHANNEL_ID)
                .setContentTitle(appName)
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                .setContentIntent(pendingIntent);

        // Lets the caller react when the user swipes the notification away.
        notificationCompatBuilder.setDeleteIntent(deletePendingIntent);

        // BigTextStyle shows the full text when the notification is expanded, instead of one
        // truncated line.
        Notification n = new NotificationCompat.BigTextStyle(notificationCompatBuilder)
                .bigText(notificationText).setBigContentTitle(appName).build();
        return  n;
    }

    public void notify(String tag, int notificationId, Notification notification) {
        notificationManager.notify(tag, notificationId, notification);
    }
}
