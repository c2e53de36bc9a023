/*
 * Static helpers used across the app: they open system screens and share, dial, mail and map
 * intents, post notifications, schedule repeating and one-shot alarms, convert bitmaps to and from
 * Base64, and map an earthquake magnitude to colors, marker images, marker URLs and descriptions.
 * Several helpers read or write preferences through SessionManager, either a fresh instance or the
 * one held by ApplicationBase, so shared keys tie methods together. USUARIO_PERFIL_IMAGE links
 * saveImagenPerfil to getImagenPerfil, HAS_REVIEWED links showMensajeReviewDialogo to
 * hasReviewdOrPro, and CURRENT_LAT/CURRENT_LNG feed getDistanceBetweenSismo. setUpSettingsIfNeed
 * seeds the interval that setAlarm later reads, so it should run before the first alarm is set.
 */
package com.fenvevo.sismos_v2.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.SqlHelper;
import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.receiver.AlarmReceiver;
import com.fenvevo.sismos_v2.io.receiver.SimulacroReciver;
import com.fenvevo.sismos_v2.io.services.LocationService;
import com.fenvevo.sismos_v2.ui.settings.simulacrum.SimulacrumDetailActivity;
import com.fenvevo.sismos_v2.ui.splash.SplashActivity;
import com.squareup.picasso.Picasso;

import app.net.image.target.ProfileImageTarget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Every method except scaleImage is static, so scaleImage alone needs an instance of the class to
 * be called.
 */
public class Utils {

    /**
     * Log tag built from the fully qualified class name; getColorByIntensidad, getStaticMapUrl and
     * getBitmapFromVector log under it.
     */
    public static final String TAG = Utils.class.getCanonicalName();

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is involved; Uri.fromParts escapes the number as the tel scheme-specific part.
     */
    public static void callPhone(Context context, String to) {
        context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", to, null)));
    }

    /**
     * Checks notification-listener access: the result is true only when this app's package is
     * among the packages the user enabled to read notifications, which is separate from being
     * allowed to post them.
     */
    public static boolean hasNotificationPermission(Context context) {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        return packageNames.contains(context.getPackageName());
    }

    public static void abrirGPSSetting(Context context) {
        context.startActivity(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Seeds first-run defaults: sending enabled, magnitude 3 and an update interval of 3, which
     * setAlarm reads as minutes. The presence check below makes later calls keep any values the
     * user has since changed.
     */
    public static void setUpSettingsIfNeed(Context context) {
        SessionManager manager = new SessionManager(context);
        // pref_key_envio is written as a boolean, so only its presence is checked.
        if (context.getSharedPreferences(manager.prefsName, Context.MODE_PRIVATE)
                .contains(context.getString(R.string.pref_key_envio))) return;
        manager.add(context.getString(R.string.pref_key_envio), true);
        manager.add(context.getString(R.string.pref_key_magnitud), 3);
        manager.add(context.getString(R.string.pref_key_actualizacion), 3);
    }

    public static void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 with the same explicit intent yields a matching PendingIntent on each
        // call, and AlarmManager cancels an existing alarm for a matching sender, so calling
        // setAlarm again replaces the schedule rather than adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        int minutos = new SessionManager(context).getInt(context.getString(R.string.pref_key_actualizacion));
        // a stored interval of 0 falls back to one minute
        if (minutos == 0) minutos = 1;
        // The first broadcast is due immediately, then repeats every minutos minutes; for the
        // default of 3 the interval is 3 * 60000 = 180000 ms. ELAPSED_REALTIME_WAKEUP counts from
        // boot, so wall-clock changes do not shift it, and it wakes the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                minutos * 60000, pendingIntent);
    }

    /**
     * Three bands: below 4 is green, 4 up to but not including 6 is orange, and 6 or more is red;
     * for example 5.9 is orange and 6.0 is red. A NaN magnitude fails both comparisons and ends in
     * red.
     */
    public static int getColorByMagnitud(Context context, double m) {
        if (m < 4)
            return ContextCompat.getColor(context, R.color.colorVerde);
        else if (m >= 4 && m < 6)
            return ContextCompat.getColor(context, R.color.colorNaranja);
        else return ContextCompat.getColor(context, R.color.colorRojo);
    }

    /**
     * Only the Wi-Fi network is checked, so a device on mobile data alone reports false here while
     * hasInternet would report true.
     */
    public static boolean connectedWIFI(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * Uses the same magnitude bands as getColorByMagnitud, and frame picks one of six shades in
     * that band, for example m = 4.5 with frame 3 gives naranja3.
     */
    public static int getColorByMagnitudFromAnimation(Context context, double m, int frame) {
        if (m < 4) {
            if (frame == 1)
                return ContextCompat.getColor(context, R.color.verde1);
            else if (frame == 2)
                return ContextCompat.getColor(context, R.color.verde2);
            else if (frame == 3)
                return ContextCompat.getColor(context, R.color.verde3);
            else if (frame == 4)
                return ContextCompat.getColor(context, R.color.verde4);
            else if (frame == 5)
                return ContextCompat.getColor(context, R.color.verde5);
            else if (frame == 6)
                return ContextCompat.getColor(context, R.color.verde6);
        } else if (m >= 4 && m < 6) {
            if (frame == 1)
                return ContextCompat.getColor(context, R.color.naranja1);
            else if (frame == 2)
                return ContextCompat.getColor(context, R.color.naranja2);
            else if (frame == 3)
                return ContextCompat.getColor(context, R.color.naranja3);
            else if (frame == 4)
                return ContextCompat.getColor(context, R.color.naranja4);
            else if (frame == 5)
                return ContextCompat.getColor(context, R.color.naranja5);
            else if (frame == 6)
                return ContextCompat.getColor(context, R.color.naranja6);
        } else {
            if (frame == 1)
                return ContextCompat.getColor(context, R.color.red1);
            else if (frame == 2)
                return ContextCompat.getColor(context, R.color.red2);
            else if (frame == 3)
                return ContextCompat.getColor(context, R.color.red3);
            else if (frame == 4)
                return ContextCompat.getColor(context, R.color.red4);
            else if (frame == 5)
                return ContextCompat.getColor(context, R.color.red5);
            else if (frame == 6)
                return ContextCompat.getColor(context, R.color.red6);
        }
        // Any frame outside 1 to 6 falls through to 0, which as a color int is fully transparent
        // black.
        return 0;
    }

    /**
     * The default is green. The label is lower-cased with the default locale and tested in order
     * débil, leve, moderado, fuerte, and the first match wins. Because moderado is tested before
     * fuerte, a label such as "moderado fuerte" gets yellow, not orange. A label that matches none
     * is logged and keeps green; a null label throws NullPointerException.
     */
    public static int getColorByIntensidad(Context context, String s) {
        int color = ContextCompat.getColor(context, R.color.colorVerde);
        String i = s.toLowerCase();
        if (i.contains("débil")) {
            color = ContextCompat.getColor(context, R.color.colorAzulDebil);
        } else if (i.contains("leve")) {
            color = ContextCompat.getColor(context, R.color.colorVerde);
        } else if (i.contains("moderado fuerte") || i.contains("moderado")) {
            color = ContextCompat.getColor(context, R.color.colorAmarrillo);
        } else if (i.contains("fuerte")) {
            color = ContextCompat.getColor(context, R.color.colorNaranja);
        } else {
            Log.i(TAG, i);
        }
        return color;
    }

    /**
     * Only positive values count as true; 0 and negatives give false.
     */
    public static boolean intToBoolean(int anInt) {
        return anInt > 0;
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = context.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done; HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void shareText(Context context, String text) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");
        // The chooser forces the app picker each time, with share_with as its title, instead of
        // reusing a default target.
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_with)));
    }

    /**
     * Both buttons report to the same listener, so it must tell them apart by its which argument
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); a null listener leaves both buttons
     * only dismissing the dialog.
     */
    public static void showDialogOK(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.aceptar), okListener)
                .setNegativeButton(context.getString(R.string.cancelar), okListener)
                .create()
                .show();
    }

    /**
     * Every notify call in this class uses id 0, so each new notification replaces the one posted
     * before it by any of these methods. On Android O and later the sound comes from the default
     * channel's settings, not from setSound.
     */
    public static void sendNotification(Context context, String msg) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.channel_name_default_id));
        notification.setContentText(msg);
        notification.setSmallIcon(R.drawable.n_a_eartquake);
        notification.setContentTitle(context.getString(R.string.app_name));
        // Tapping the notification opens SplashActivity; FLAG_UPDATE_CURRENT keeps one
        // PendingIntent for request code 0 and refreshes its extras instead of creating another.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(intent);
        notification.setAutoCancel(true);
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(0, notification.build());
    }

    public static void sendNotification(Context context, String msg, @RawRes int sound) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.channel_name_default_id));
        notification.setContentText(msg);
        notification.setSmallIcon(R.drawable.n_a_eartquake);
        notification.setContentTitle(context.getString(R.string.app_name));
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(intent);
        notification.setAutoCancel(true);
        // The sound is addressed as a raw resource URI made of the package name and the numeric
        // resource id, the form MediaPlayer and the notification system resolve back to the
        // resource.
        notification.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(0, notification.build());
    }

    /**
     * Posts on the caller's channel with a raw-resource sound and opens SimulacrumDetailActivity
     * when tapped. On Android O and later the channel is created here first with high importance,
     * lights, vibration and that sound.
     */
    public static void sendNotificationColored(Context context, String msg, String channelId, @RawRes int sound) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
        notification.setSmallIcon(R.drawable.n_a_eartquake)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, SimulacrumDetailActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
        notification.setSound(soundUri);
        Notification builtNotification = notification.build();
        // Once a channel with this id exists, the system keeps its original sound and importance,
        // so a different sound for the same channelId needs a new channel id to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, "simulacro", NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(soundUri, attributes);
            // The channel is created before notify below so the notification has a channel to post
            // to on Android O and later; building it earlier only records the channel id.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationManagerCompat.from(context).notify(0, builtNotification);
    }


    /**
     * Posts a notification whose body and AYUDA action both open the caller's intent, plus an
     * ESTOY BIEN action that reopens SplashActivity. It replaces any earlier notification from
     * this class because it also uses id 0.
     */
    public static void sendNotification(Context context, String title, String msg, Intent intent) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.channel_name_default_id));
        notification.setContentText(msg);
        notification.setSmallIcon(R.drawable.n_a_eartquake);
        notification.setContentTitle(title);
        PendingIntent pendingIntentAyuda = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntentAyuda);
        notification.setAutoCancel(true);

        Intent intentService = new Intent(context, LocationService.class);
        Intent intentResume = new Intent(context, SplashActivity.class);

        intentService.putExtra("FROM_NOTIFICACION", true);
        PendingIntent pendingIntentContact = PendingIntent.getActivity(context, 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.addAction(android.R.drawable.ic_menu_help, "AYUDA", pendingIntentContact).setVisibility(Notification.VISIBILITY_PUBLIC);
        // Request code 1 keeps this PendingIntent distinct from the request-code-0 ones above;
        // with code 0 and FLAG_UPDATE_CURRENT it would not be a separate entry.
        PendingIntent pendingIntentResume = PendingIntent.getActivity(context, 1,
                intentResume,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.addAction(android.R.drawable.ic_menu_close_clear_cancel, "ESTOY BIEN", pendingIntentResume).setVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(0, notification.build());
    }

    /**
     * Logs, under the tag KeyHash:, the Base64 of a SHA-1 digest of each certificate the package
     * is signed with. A missing package or algorithm is swallowed, so nothing is logged in that
     * case.
     */
    public static void generarKeyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
    }

    public static String getVersionSO() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    /**
     * Opens this app's system details screen, addressed by a package: URI, where the user can
     * grant permissions by hand.
     */
    public static void abrirPermisos(Context context) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    public static Bitmap decodeBase64(String input) {
        // Malformed Base64 throws IllegalArgumentException, and bytes that are not an image make
        // the result null.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * The bitmap is compressed in memory at the given format and quality, and then Base64-encoded.
     * Base64.DEFAULT wraps lines, which decodeBase64 accepts back.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns a relative span such as "2 hours ago". The timestamp has no zone, so it is read in
     * the device's default time zone, and a parse failure returns the empty string.
     */
    public static String getDateFormatSismo(String fecha) {
        Date date;
        String res = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            date = simpleDateFormat.parse(fecha);
            res = (String) DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.HOUR_IN_MILLIS);
            // The first pass uses hour resolution; when that text contains a 0, as for a span
            // under an hour, it is redone at minute resolution, so an event 30 minutes old is
            // shown in minutes.
            if (res.contains("0"))
                res = (String) DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the system ANDROID_ID string from secure settings; on Android O and later it differs
     * per app signing key and user.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Appends the id to the public profile picture path and asks for the large size;
     * downloadFbImage loads this URL.
     */
    public static String getProfilePhotoUrl(String idFacebook) {
        return "https://graph.facebook.com/" + idFacebook + "/picture?type=large";
    }

    public static void enviarEmial(Context context, String subject){
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email, addressed
        // to the R.string.email address with an empty body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", context.getString(R.string.email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(emailIntent, "Enviar email por"));
    }

    public static boolean isValidEmail(String email) {
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim().replaceAll("\\s", "")).matches();
    }

    /**
     * Same thresholds as getColorByMagnitud: below 4 gives the green marker, 4 up to 6 the plain
     * marker_event.png, and 6 or more the red one. getStaticMapUrl uses the result as the map
     * marker icon.
     */
    public static String getImageUrlByMagnitud(double m) {
        String BASE_URL_IMAGE = "http://marker-host.example/images/";
        String IMAGE_NONE = "marker_event";
        String IMAGE_GREEN = "marker_event_green.png";
        String IMAGE_RED = "marker_event_red.png";
        String imageUrl;
        if (m < 4)
            imageUrl = BASE_URL_IMAGE + IMAGE_GREEN;
        else if (m >= 4 && m < 6)
            imageUrl = BASE_URL_IMAGE + IMAGE_NONE + ".png";
        else imageUrl = BASE_URL_IMAGE + IMAGE_RED;
        return imageUrl;
    }

    /**
     * A null context returns without loading; otherwise Picasso fetches the profile photo and
     * hands the bitmap to ProfileImageTarget.
     */
    public static void downloadFbImage(Context context, String idFacebook) {
        if (context == null) return;
        Picasso.with(context)
                .load(getProfilePhotoUrl(idFacebook))
                .into(new ProfileImageTarget(context));
    }

    /**
     * The image is stored as JPEG at quality 80, Base64 text under USUARIO_PERFIL_IMAGE; a null
     * image leaves any saved picture unchanged.
     */
    public static void saveImagenPerfil(Context context, Bitmap image) {
        if (image != null) {
            new SessionManager(context).add("USUARIO_PERFIL_IMAGE",
                    Utils.encodeToBase64(image, Bitmap.CompressFormat.JPEG, 80));
        }
    }

    /**
     * Reverses saveImagenPerfil: returns null when nothing is stored under USUARIO_PERFIL_IMAGE or
     * the stored bytes do not decode as an image.
     */
    public static Bitmap getImagenPerfil(Context context) {
        Bitmap bitmap = null;
        String image = new SessionManager(context).getString("USUARIO_PERFIL_IMAGE");
        if (image != null)
            bitmap = Utils.decodeBase64(image);
        return bitmap;
    }


    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // No active network yields null info, which counts as offline just like a network that is
        // present but not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String cleanMessageSASMEX(String message) {
        // Strips the two hashtag forms exactly as written; the match is case-sensitive, so
        // "#SASMEX" is left in place.
        return message.replace("#sasmex", "").replace("@sasmex", "");
    }

    /**
     * Builds two Location objects whose provider strings only label them, and returns the distance
     * in whole kilometres. distanceTo gives metres as a float and Math.round rounds half up, so
     * 12499 m gives 12 and 12500 m gives 13.
     */
    public static int getDistanciaTotal(double laltitudSismo, double longitudSismo, double laltitudActua, double longitudActual) {
        Location locationASismos = new Location("locationSismos");
        locationASismos.setLatitude(laltitudSismo);
        locationASismos.setLongitude(longitudSismo);

        Location locationActual = new Location("locationActual");
        locationActual.setLatitude(laltitudActua);
        locationActual.setLongitude(longitudActual);

        return Math.round((locationASismos.distanceTo(locationActual)) / 1000);
    }

    public static void shareInvitacion(Context context, Contacto contacto) {
        // The cast means the context must be an Activity or this throws ClassCastException; the
        // shared text is the fixed compartir_app_msg.
        ShareCompat.IntentBuilder.from((Activity) context)
                .setText(context.getString(R.string.compartir_app_msg))
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Sends compartir_app_msg straight to the contact's number through the default SmsManager,
     * with no compose screen. Null sent and delivery intents mean no result is reported back, and
     * the app needs the SEND_SMS permission.
     */
    public static void sendSMS(Context context, Contacto contacto) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(contacto.getTelefono(), null,
                context.getString(R.string.compartir_app_msg), null, null);
    }

    public static void intentNavegacionWaze(Context context, String titulo, Double laltitud, Double longitud) {
        try {
            // Locale.US keeps a dot as the decimal separator whatever the device language, and %f
            // prints six decimals; for example latitude 19.4326 becomes 19.432600 in the
            // label@lat,lon query.
            String geoUri = "geo:0,0?q=" + Uri.encode(String.format(Locale.US, "%s@%f,%f",
                    titulo, laltitud, longitud), "UTF-8");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
        } catch (Exception e) {
            // Any failure to start the view intent, including no app able to open geo URIs, ends
            // in this toast instead of a crash.
            Toast.makeText(context, "Asegúrate de tener instalado google maps o waze", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only an Activity can be destroyed or finishing, so any other non-null context, such as the
     * application context, counts as valid.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * Builds a static map image URL centred on the point at zoom 5 and 400x400 pixels, with a
     * custom marker icon picked by magnitude; the pipe in the markers value separates the icon
     * style from the marker location.
     */
    public static String getStaticMapUrl(double m, double laltitud, double longitud) {
        String url = String.format("https://maps.googleapis.com/maps/api/staticmap?center=%s,%s&zoom=5&size=400x400&markers=icon:%s|%s,%s",
                laltitud, longitud, getImageUrlByMagnitud(m), laltitud, longitud);
        Log.i(TAG, url);
        return url;
    }

    public static void showMensajeReviewDialogo(Context context) {
        // Uses the application-wide SessionManager from ApplicationBase, the same one
        // hasReviewdOrPro reads.
        SessionManager manager = ApplicationBase.Companion.getIntance().getManager();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.califica_app);
        alertDialog.setMessage(R.string.califica_app_description);
        // HAS_REVIEWED is stored before the store page opens, so the flag is set even if review
        // then fails to find a store app; Cancel just dismisses and stores nothing.
        alertDialog.setPositiveButton(context.getString(R.string.aceptar), (dialog, which) -> {
            manager.add("HAS_REVIEWED", true);
            review(context);
        });
        alertDialog.setNegativeButton(context.getString(R.string.cancelar), null);
        alertDialog.create().show();
    }

    /**
     * True when either the is_pro flag or the HAS_REVIEWED flag from showMensajeReviewDialogo is
     * set in the shared SessionManager.
     */
    public static boolean hasReviewdOrPro(){
        SessionManager manager = ApplicationBase.Companion.getIntance().getManager();
        return manager.get("is_pro") || manager.get("HAS_REVIEWED");
    }

    public static Bitmap getBitmapFromView(View view) {
        // The view must already be measured and laid out; a width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first and white fills in when there is none, so transparent
        // areas of the view come out white rather than clear; then the view draws itself on top.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Scales the bitmap to fit the screen width while keeping its aspect ratio, and never enlarges
     * it.
     */
    public Bitmap scaleImage(Activity activity, Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        float bitmapWidth = bitmap.getWidth();
        float ratio = bitmapWidth / bitmap.getHeight();
        // never scale beyond the screen width
        if (bitmapWidth <= width) {
            width = (int) bitmapWidth;
        }
        // Example: a 2000x1000 bitmap on a 1080-pixel-wide screen has ratio 2 and becomes
        // 1080x540, while an 800x600 bitmap keeps width 800 and height 600.
        return Bitmap.createScaledBitmap(bitmap, width, (int) (width / ratio), true);
    }

    public static void scheludeAlarm(Context context, long millis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SimulacroReciver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each call, so
        // a new schedule replaces the previous pending drill alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // The offset is added as a long, so millis is not limited to the int range.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + millis);
        // Zeroing seconds moves the trigger to the start of that minute, earlier than now + millis
        // by up to 59 seconds; for example 10:15:40 plus 60000 ms fires at 10:16:00. The
        // millisecond field is not cleared.
        calendar.set(Calendar.SECOND, 0);
        // Android M and later use setExactAndAllowWhileIdle so the alarm fires on time even in
        // Doze. Lollipop up to M uses setExact. Older versions use set, which the system may batch
        // and deliver late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

    }

    public static void shareBitmap(Activity context, Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // The bitmap is inserted into the shared image store with the title "Title" and shared by
        // the content URI returned. A null path means the insert failed, and the method returns
        // without sharing.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        if (path == null) return;
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        context.startActivity(share);
    }

    /**
     * Decodes a reduced-size bitmap from a content URI in two passes. The first reads only the
     * dimensions. Because that consumes the stream, it is closed and reopened for the real decode.
     */
    public static Bitmap getThumbnailBitmap(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();

        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;

        // BitmapFactory leaves -1 in the out dimensions when the data cannot be read as an image,
        // so null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        int size = originalHeight > originalWidth ? originalHeight : originalWidth;

        // size / 250 is integer division, so a longest side of 1000 gives 4.0 and 900 gives 3.0;
        // images of 250 pixels or less use ratio 1.0.
        double ratio = (size > 250) ? (size / 250) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = calculateSampleSize(ratio);
        bitmapOptions.inDither = true; //optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = context.getContentResolver().openInputStream(uri);

        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return bitmap;
    }

    /**
     * Returns the largest power of two not above the floor of ratio, which is the form
     * inSampleSize expects; 3.0 gives 2, 4.0 gives 4 and 7.9 gives 4. A ratio below 1 floors to 0,
     * and this returns 1 in that case.
     */
    public static int calculateSampleSize(double ratio) {
        int size = Integer.highestOneBit((int) Math.floor(ratio));
        if (size == 0) return 1;
        else return size;
    }

    /**
     * The player is returned already started; the caller owns it and must stop and release it when
     * done.
     */
    public static MediaPlayer playSound(Context context, @RawRes int sound) {
        MediaPlayer mp = MediaPlayer.create(context, sound);
        mp.start();
        return mp;
    }

    public static MediaPlayer playSound(Context context, @RawRes int sound, boolean isLoop) {
        MediaPlayer mp = MediaPlayer.create(context, sound);
        mp.start();
        // Looping is switched on after start and still applies to the playback already running, so
        // the sound repeats until stopped.
        mp.setLooping(isLoop);
        return mp;
    }

    /**
     * Six bands: below 3.5, 3.5 to under 5.5, 5.5 to under 6.0, 6.0 to under 7.0, and 7.0 to under
     * 8.0, with everything else, including NaN, falling to the last description.
     */
    public static String getDescripcionByMagnitud(Context context, double magnitud) {
        if (magnitud < 3.5)
            return "Generalmente no se siente, pero se registra";
        else if (magnitud >= 3.5 && magnitud < 5.5)
            return "Se siente, pero solo causa daños menores donde se produce";
        else if (magnitud >= 5.5 && magnitud < 6.0)
            return "Ocasiona daños ligeros a edificios mal construidos y otras estructuras en un radio de 10km";
        else if (magnitud >= 6.0 && magnitud < 7.0)
            return "Puede ocasionar daños severos en áreas donde vive mucha gente";
        else if (magnitud >= 7.0 && magnitud < 8.0)
            return "Terremoto mayor. Causa graves daños a las comunidades en un radio de 100km";
        else
            return "Gran terremoto.Destrucción total de comunidades cercanas y daños severos en un radio de más de 1000km";
    }

    /**
     * Same bands as getColorByMagnitud and getImageUrlByMagnitud, but this one returns local
     * drawables instead of remote marker URLs.
     */
    public static int getImageByMagnitud(Context context, double magnitud) {
        if (magnitud < 4)
            return R.drawable.marker_event_green;
        else if (magnitud >= 4 && magnitud < 6)
            return R.drawable.marker_event;
        else return R.drawable.marker_event_red;
    }

    public static void review(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Parece que no tiene play store instalada", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders a drawable at its intrinsic size into an ARGB bitmap, tints it with fillColor, and
     * wraps it as a map marker descriptor. A missing resource falls back to the default marker
     * instead of failing.
     */
    public static BitmapDescriptor getBitmapFromVector(@NonNull Context context,
                                                       @DrawableRes int vectorDrawableResourceId,
                                                       @ColorInt int fillColor) {

        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), vectorDrawableResourceId, null);
        if (vectorDrawable == null) {
            Log.e(TAG, "Requested vector resource was not found");
            return BitmapDescriptorFactory.defaultMarker();
        }
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas or the drawable draws at its own size or not at all; with
        // them set it fills the bitmap exactly.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, fillColor);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);

    }

    /**
     * Reads the last stored position as strings from the shared SessionManager and returns the
     * distance to the quake in whole kilometres, or null when either coordinate is missing. A
     * stored value that is not a number makes parseDouble throw NumberFormatException.
     */
    public static Integer getDistanceBetweenSismo(Sismo sismo) {
        Integer distancia = null;
        if(ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LNG")!=null  &&
                ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LAT")!=null){
                double currentLng = Double.parseDouble(ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LNG"));
                double currentLat = Double.parseDouble(ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LAT"));
                // Order matters: getDistanciaTotal takes the quake's latitude and longitude first
                // and then the current latitude and longitude, so the stored lat/lng are passed
                // swapped relative to how they were read.
                distancia = Utils.getDistanciaTotal(Double.valueOf(sismo.getLaltitud()),
                        Double.valueOf(sismo.getLongitud()), currentLat, currentLng);
            }
        return distancia;
    }

    /**
     * A new SqlHelper is made on each call and the stored user is returned from it; the annotation
     * marks that callers must handle null.
     */
    @Nullable
    public static Usuario getUsuario(Context context) {
        SqlHelper helper = new SqlHelper(context);
        return helper.getUsuario();
    }

}
