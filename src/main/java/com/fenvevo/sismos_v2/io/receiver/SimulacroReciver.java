/*
 * On any broadcast, posts a notification with the message_simulacrum_programmig string and the
 * bundled simulacro sound through Utils.sendNotificationColored, passing this class's name.
 */
package com.fenvevo.sismos_v2.io.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.utils.Utils;

public class SimulacroReciver extends WakefulBroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.sendNotificationColored(context, context.getString(R.string.message_simulacrum_programmig),
                SimulacroReciver.class.getName(), R.raw.simulacro);
     }
}
