/*
 * Forwards every broadcast it gets to UpdateService as a start command flagged with the
 * SCREEN_EVENTO extra, leaving the counting to the service.
 */
package com.fenvevo.sismos_v2.io.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.sismos_v2.io.services.UpdateService;

public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent serviceIntent = new Intent(context, UpdateService.class);
        serviceIntent.putExtra("SCREEN_EVENTO", true);
        context.startService(serviceIntent);

    }

}
