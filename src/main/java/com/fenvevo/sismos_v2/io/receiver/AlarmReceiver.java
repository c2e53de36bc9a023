/*
 * On a broadcast below API 26, starts UpdateService through startWakefulService, which holds a
 * wake lock while the service starts. On API 26 and later it does nothing. Any exception from
 * starting the service is printed, not rethrown.
 */
package com.fenvevo.sismos_v2.io.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.fenvevo.sismos_v2.io.services.UpdateService;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                Intent serviceIntent = new Intent(context, UpdateService.class);
                startWakefulService(context, serviceIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
