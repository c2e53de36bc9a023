/*
 * Sends a text message through the default SmsManager and reports its send and delivery status as
 * toasts. sendSMS first checks that the device has telephony, then registers a new receiver for
 * the sent and delivered actions. It splits the message into parts and gives the system one
 * PendingIntent per action, and the system fires those broadcasts back to onReceive, which reads
 * the result code. The receiver is unregistered 10000 ms later, so reports that arrive after that
 * are not shown.
 */
package com.fenvevo.sismos_v2.io.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.SmsManager;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Broadcast receiver que permite verifiucar el estado del mesnaje enviado
 */
public class SmsReceiver extends BroadcastReceiver
{
    /**
     * These actions name the broadcasts the system fires for send and delivery results. The same
     * strings build both the PendingIntents and the IntentFilters, so they must match.
     */
    public static final String SENT_SMS_ACTION_NAME = "SMS_SENT";
    public static final String DELIVERED_SMS_ACTION_NAME = "SMS_DELIVERED";



    public SmsReceiver()
    {
    }

    /**
     * Permite verificar si el dispositivo cuenta con telefonia
     *
     * @param context contexto de aplicación
     * @return  true si se puede enviar mensajes false de otro modo
     */
    public static boolean canSendSMS(Context context)
    {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }


    /**
     * Metodo encargado de enviar mensaje si es posible con SIM
     */
    public static void sendSMS(Context context, String phoneNum, String message)
    {
         if(!SmsReceiver.canSendSMS(context))
        {
            Toast.makeText(context,"NO SE PUEDE ENVIAR",Toast.LENGTH_LONG).show();
            return;
        }

        final SmsReceiver receiver=new SmsReceiver();

        // Both PendingIntents use request code 0 but differ by action, so they stay separate
        // tokens.
        PendingIntent sentIntent=PendingIntent.getBroadcast(context, 0, new Intent(SENT_SMS_ACTION_NAME), 0);
        PendingIntent deliverIntent=PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED_SMS_ACTION_NAME), 0);
        // One receiver instance is registered for both filters, so a single unregisterReceiver
        // call removes both.
        context.registerReceiver(receiver, new IntentFilter(SENT_SMS_ACTION_NAME));
        context.registerReceiver(receiver, new IntentFilter(DELIVERED_SMS_ACTION_NAME));

        try
        {
            SmsManager sms=SmsManager.getDefault();
            // divideMessage splits text too long for one SMS into parts, which are sent as one
            // multipart message.
            ArrayList<String> messageparts=sms.divideMessage(message);
            ArrayList<PendingIntent> sentlist=new ArrayList<PendingIntent>();
            sentlist.add(sentIntent);
            ArrayList<PendingIntent> deliverList=new ArrayList<PendingIntent>();
            deliverList.add(deliverIntent);
            sms.sendMultipartTextMessage(phoneNum, null, messageparts, sentlist, deliverList);
        }
        catch(SecurityException s)
        {
            // A missing send permission only shows a toast. The receiver stays registered until
            // the delayed unregister below.
            Toast.makeText(context,"Asegurate de proporcionar el permiso para enviar SMS",Toast.LENGTH_SHORT).show();
        }

        // new Handler() binds to the calling thread's Looper, so sendSMS must be called from a
        // thread that has one, such as the main thread. After 10000 ms the receiver is removed,
        // and any failure there is only logged.
        Handler handler=new Handler();
        handler.postDelayed(() ->
        {
            try
            {
                context.unregisterReceiver(receiver);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }, 10000);
    }

    @Override
    public void onReceive(Context contxt, Intent intent)
    {
        if( intent.getAction().equals(SENT_SMS_ACTION_NAME))
        {
            // getResultCode gives the code the system set when it fired the PendingIntent. Codes
            // not listed in either switch show no toast.
            switch(getResultCode())
            {
                case Activity.RESULT_OK:
                    Toast.makeText(contxt,"ENVIANDO MENSAJE...",Toast.LENGTH_LONG).show();
                    break;

                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    Toast.makeText(contxt,"NO ENVIADO",Toast.LENGTH_LONG).show();
                    break;

                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    Toast.makeText(contxt,"NO SERVICIO",Toast.LENGTH_LONG).show();
                    break;

                case SmsManager.RESULT_ERROR_NULL_PDU:
                    Toast.makeText(contxt,"NULL PDU",Toast.LENGTH_LONG).show();
                    break;

                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    Toast.makeText(contxt,"RADIO OFF",Toast.LENGTH_LONG).show();
                    break;
            }
        }
        else if(intent.getAction().equals(DELIVERED_SMS_ACTION_NAME))
        {
            switch(getResultCode())
            {
                case Activity.RESULT_OK:
                    Toast.makeText(contxt,"RECIBIDO",Toast.LENGTH_LONG).show();
                    break;

                case Activity.RESULT_CANCELED:
                    Toast.makeText(contxt,"NO RECIBIFO",Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
