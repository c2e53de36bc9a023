/*
 * Counts screen on and off events and, when enough arrive close together, vibrates and posts a
 * notification that opens AlertaActivity, if the shortcut preference allows it. onCreate registers
 * ScreenReceiver for both screen broadcasts, and that receiver starts this service again with a
 * flag extra for each event. onStartCommand keeps the running count in screenPressCount.
 */
package com.fenvevo.sismos_v2.io.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.io.receiver.ScreenReceiver;
import com.fenvevo.sismos_v2.ui.home.sos.AlertaActivity;
import com.fenvevo.sismos_v2.utils.SessionManager;
import com.fenvevo.sismos_v2.utils.Utils;

import timber.log.Timber;

public class UpdateService extends Service
{
    public static final String TAG = "UPDATE_SERVICE";

    public UpdateService()
    {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public int screenPressCount;

    @Override
    public void onCreate()
    {

        // Screen on and off broadcasts are delivered only to receivers registered at run time, so
        // the receiver is registered here.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver receiver = new ScreenReceiver();
        registerReceiver(receiver, filter);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        if (intent != null && intent.hasExtra("SCREEN_EVENTO"))
        {
            // The shortcut fires on the fourth event. Three events raise the count from 0 to 3,
            // and the next one finds 3, triggers and resets it to 0. Each event also schedules a
            // reset 2000 ms later, so all four events must fall within 2000 ms of the first.
            if (screenPressCount == 3)
            {
                SessionManager manager = new SessionManager(this);
                // pref_shortcut counts as true when it has not been set.
                if (manager.getBooleanDefaultPreferencies("pref_shortcut", true))
                {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    Intent intentAlert = new Intent(this, AlertaActivity.class);
                    intentAlert.putExtra("FROM_NOTIFICACION", true);
                    Utils.sendNotification(this, "¿Te encuentras bien?", "Shortcut de estoy bien activado",
                            intentAlert);
                }
                screenPressCount = 0;
            }
            else
            {
                screenPressCount++;
            }
            Handler handler = new Handler();
            handler.postDelayed(() ->
            {
                if (screenPressCount > 0)
                {
                    screenPressCount = 0;
                    Timber.i("CAMBIANDO CONTADOR");
                }
            }, 2000);
        }

        // START_STICKY restarts the service after it is killed, with a null intent, which the
        // check above ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
    }
}
