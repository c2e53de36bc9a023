/*
 * Receives push data messages and turns each into a local notification, choosing its layout, tap
 * target and sound from the message's channel id and click action. A message's data carries the
 * body text, a JSON payload, a channel id and a click action. The payload is parsed with Gson into
 * a quake, news or alert model, which is packed into the Intent the notification opens. Remote
 * alerts also raise the notification volume to its maximum and put it back later, using a static
 * counter and saved volume shared across overlapping alerts. New push tokens are registered with
 * the server as a device.
 */
package com.fenvevo.sismos_v2.io.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.controllers.Controller;
import com.fenvevo.sismos_v2.io.api.models.DispositivoWS;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.ui.home.DetalleActivity;
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaActivity;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.AlertDetailResponse;
import com.fenvevo.sismos_v2.utils.Constants;
import com.fenvevo.sismos_v2.utils.NetDateTimeAdapter;
import com.fenvevo.sismos_v2.utils.Utils;

import app.sismos.io.api.callbacks.DispositivoCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class FireBaseMessaginService extends FirebaseMessagingService
{

    /**
     * These keys are looked up in RemoteMessage.getData(). The channel id both selects the branch
     * in onMessageReceived and becomes the notification channel.
     */
    public static final String ARG_CHANNEL_ID = "android_channel_id";
    public static final String ARG_DATA_EXTRA = "data_extra";
    public static final String ARG_BODY = "body";
    public static final String ARG_CLICK_ACTION = "click_action";
    public static final String TAG = "FCM_SERVICE";

    /** Alerts whose sound may still play; the volume saved by the first is put back after the last. */
    private static final AtomicInteger alertasActivas = new AtomicInteger();
    /**
     * Holds the notification-stream volume read by the first alert of a burst. It is written only
     * when alertasActivas goes from 0 to 1 and read back when the count returns to 0.
     */
    private static int volumenGuardado;

    /**
     * Messages are ignored when their data has no channel id, when the channel id is not one of
     * the two handled below, or when a default_avisos message has neither named click action. The
     * Firebase library calls this off the main thread, which lets downloadBitmap block here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey(ARG_CHANNEL_ID))
        {
            if (remoteMessage.getData().get(ARG_CHANNEL_ID).equals("default_avisos"))
            {
                if (remoteMessage.getData().get(ARG_CLICK_ACTION).equals("NAVEGAR_SISMO"))
                {
                    String json = remoteMessage.getData().get(ARG_DATA_EXTRA);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // NetDateTimeAdapter is registered so that Date fields in the quake JSON are
                    // parsed by it rather than by Gson's default date handling.
                    gsonBuilder.registerTypeAdapter(Date.class, new NetDateTimeAdapter());
                    Gson gson = gsonBuilder.create();
                    Sismo sismo = gson.fromJson(json, Sismo.class);
                    // The image is fetched before the notification is built, and a null bitmap
                    // from a failed download is passed on as is. The summary is the
                    // distance-and-date text, which is empty when no distance is known.
                    showBigPictureNotification(remoteMessage.getData().get(ARG_BODY),
                            buildSismoDescription(sismo),
                            downloadBitmap(sismo.getUrlImagen()),
                            remoteMessage.getData().get(ARG_CHANNEL_ID),
                            createSismoIntent(remoteMessage.getData().get(ARG_CLICK_ACTION), sismo),
                            Constants.Notifications.NOTIFICATION_ID_SISMO);
                }
                else if (remoteMessage.getData().get(ARG_CLICK_ACTION).equals("NAVEGAR_NOTICIA"))
                {
                    String json = remoteMessage.getData().get(ARG_DATA_EXTRA);
                    Gson gson = new GsonBuilder().create();
                    NoticiaResponse noticia = gson.fromJson(json, NoticiaResponse.class);
                    Bitmap b = downloadBitmap(noticia.getUrlImage());
                    // Unlike the quake branch, a missing image falls back to a plain text
                    // notification with the bundled aviso sound. Both paths use id 2, so a newer
                    // news notification replaces an older one.
                    if (b != null)
                    {
                        showBigPictureNotification(remoteMessage.getData().get(ARG_BODY), remoteMessage.getData().get(ARG_BODY),
                                b, remoteMessage.getData().get(ARG_CHANNEL_ID),
                                createNoticiaIntent(remoteMessage.getData().get(ARG_CLICK_ACTION), noticia),
                                2);
                    }
                    else
                    {
                        showRawSoundNotification(this, remoteMessage.getData().get(ARG_BODY), remoteMessage.getData().get(ARG_CHANNEL_ID),
                                createNoticiaIntent(remoteMessage.getData().get(ARG_CLICK_ACTION), noticia), 2, R.raw.aviso);
                    }
                }
            }
            else if (remoteMessage.getData().get(ARG_CHANNEL_ID).equals("alerta_remoto"))
            {
                String json = remoteMessage.getData().get(ARG_DATA_EXTRA);
                Gson gson = new GsonBuilder().create();
                AlertDetailResponse response = gson.fromJson(json, AlertDetailResponse.class);

                AudioManager audio;
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                try
                {
                    // Ringer mode is forced to normal so the alert can sound on silent or vibrate.
                    // Where the platform refuses the change it throws SecurityException, which is
                    // only logged.
                    audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
                catch (SecurityException ex)
                {
                    ex.printStackTrace();
                }

                // The current notification volume is saved so it can be put back 3000 ms after the
                // notification is posted at maximum volume, once its sound has played.
                if (alertasActivas.getAndIncrement() == 0)
                {
                    volumenGuardado = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                }
                try
                {
                    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
                }
                catch (SecurityException ex)
                {
                    ex.printStackTrace();
                }


                // Id 3 keeps alerts apart from news notifications, which use id 2. The sound is
                // the sismo_detectado_2 clip when the alert reports an alarm, and otherwise the
                // aviso clip.
                showRawSoundNotification(this, remoteMessage.getData().get(ARG_BODY), remoteMessage.getData().get(ARG_CHANNEL_ID),
                        createAlertIntent(remoteMessage.getData().get(ARG_CLICK_ACTION), response), 3,
                        response.isAlarm() ? R.raw.sismo_detectado_2 : R.raw.aviso);

                // Each alert schedules its own restore on the main thread, and only the restore
                // that brings the count to zero writes the saved volume back. For example, alert A
                // at 0 ms saves volume 5 and counts 1, and alert B at 1000 ms counts 2 without
                // saving. A's restore at 3000 ms leaves 1 and does nothing, while B's at 4000 ms
                // reaches 0 and sets volume 5 again.
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    if (alertasActivas.decrementAndGet() == 0)
                    {
                        try
                        {
                            audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volumenGuardado, 0);
                        }
                        catch (SecurityException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }, 3000);

            }
        }
    }

    /**
     * Builds the summary from the distance to the quake. With a distance of 120 it yields "A 120
     * ", then the km label string, then the quake date, with nothing between the label and the
     * date. When Utils.getDistanceBetweenSismo returns null the result is an empty string, so the
     * date is dropped too.
     */
    public final String buildSismoDescription(Sismo sismo)
    {
        final String espacio = " ";
        String cadena = "";
        Integer kmAprox = Utils.getDistanceBetweenSismo(sismo);
        if (kmAprox != null)
        {
            cadena = cadena + "A ".concat(String.valueOf(kmAprox)).concat(espacio).concat(getString(R.string.message_km_location));
            cadena = cadena + sismo.getFecha();

        }
        return cadena;
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The new token is registered with the server as a device.
        Controller controller = new Controller(this);
        DispositivoWS dispositivoWS = new DispositivoWS();
        dispositivoWS.setToken(token);
        // The request is only queued here, and its reply goes to DispositivoCallback.
        controller.agregarDispositivo(dispositivoWS).enqueue(new DispositivoCallback(this));
    }

    /**
     * Fetches and decodes an image over a blocking HTTP connection, so it must run off the main
     * thread. Any failure, including a null or malformed URL, is logged and yields null, and
     * BitmapFactory also returns null for data it cannot decode. The stream and connection are
     * closed in finally on every path.
     */
    public final Bitmap downloadBitmap(String url)
    {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try
        {
            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            bitmap = null;
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (Exception ignored)
                {
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        return bitmap;

    }

    public final Intent createNoticiaIntent(String action, NoticiaResponse response)
    {
        // No component is set, so the activity that declares the click action in its intent filter
        // is the one that opens. Putting the news model in as an extra requires it to be
        // Serializable or Parcelable.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("selected_noticia", response);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Names its screen, as createAlertIntent does: the newer front end's splash also answers these
     * actions.
     */
    public final Intent createSismoIntent(String action, Sismo sismo)
    {
        Intent intent = new Intent(this, DetalleActivity.class);
        intent.setAction(action);
        intent.putExtra("selected_sismo_json", sismo);
        intent.putExtra("FROM_NOTIFICACION", true);
        // With CLEAR_TOP, an existing DetalleActivity in the task is brought forward and the
        // activities above it are closed, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final Intent createAlertIntent(String action, AlertDetailResponse alertDetailResponse)
    {
        Intent intent = new Intent(this, DetalleAlertaActivity.class);
        intent.setAction(action);
        // The alert is passed as a JSON string rather than an object, and unlike the other two
        // builders no CLEAR_TOP flag is set.
        intent.putExtra("dataSend", new Gson().toJson(alertDetailResponse));
        intent.putExtra("FROM_NOTIFICACION", true);
        return intent;
    }


    /**
     * Posts a notification that uses the image as both the large icon and the expanded picture,
     * with the default notification sound, and cancels itself on tap. The channel named by
     * channelId is not created here. Both PendingIntents share request code and intent, so they
     * resolve to one token. The FLAG_CANCEL_CURRENT call replaces any earlier token, and the
     * FLAG_UPDATE_CURRENT call returns that same token for the action button. Because id is also
     * the notification id, an equal id replaces the earlier notification.
     */
    public final void showBigPictureNotification(String title, String description, Bitmap imagen, String channelId, Intent intent, int id)
    {
        PendingIntent pi = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Uri sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setLargeIcon(imagen)
                .setSmallIcon(R.drawable.n_a_eartquake)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(imagen).setSummaryText(description))
                .setAutoCancel(true)
                .setSound(sonido)
                .setContentIntent(pi);
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.ver_detalles),
                PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());
    }


    /**
     * Posts a text notification titled with the app name, whose sound is a raw resource addressed
     * by an android.resource URI built from the package name and the resource id. On API 26 and
     * later the channel's settings govern sound, so the channel is created here with high
     * importance, lights, vibration and that sound. The id is both the PendingIntent request code
     * and the notification id, so a later call with the same id replaces the notification and
     * updates the intent's extras.
     */
    @SuppressLint("ResourceType")
    public final void showRawSoundNotification(Context context, String texto, String idChannel, Intent intent, int id, @RawRes int sound)
    {
        int icon = R.drawable.n_a_eartquake;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, idChannel);
        notificationBuilder.setSmallIcon(icon).setContentTitle(context.getString(R.string.app_name))
                .setContentText(texto).setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)).setAutoCancel(true);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
        notificationBuilder.setSound(uri);
        Notification notification = notificationBuilder.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String name = "simulacro";
            NotificationChannel channel = new NotificationChannel(idChannel, name, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(uri, audioAttributes);
            if (manager != null)
            {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(id, notification);
    }
}
