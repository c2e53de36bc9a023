/*
 * Measures how far the current moment is from a clock time placed on today's date and turns that
 * gap into Spanish countdown text. Only the hour and minute of the given time are kept; seconds
 * are set to zero. A time already past today yields a negative difference rather than rolling to
 * tomorrow.
 */
package com.fenvevo.sismos_v2.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String TAG = "UTILS_TIME";


    /**
     * Example: a gap of 5,430,000 ms gives 30 s, 30 min and 1 h, so the text is "Faltan 1 horas 30
     * minutos hasta la hora de entrada" when comenzando is true.
     */
    public String getAmigableFormat(Date fecha, boolean comenzando) {
        long diferencia = getDiferenceInMillis(fecha);
        long segundos = diferencia / 1000 % 60;
        long minutos = diferencia / (60 * 1000) % 60;
        long horas = diferencia / (60 * 60 * 1000) % 24;
        long dias = diferencia / (24 * 60 * 60 * 1000);

        StringBuilder builder = new StringBuilder();
        builder.append("Faltan ");

        if (horas > 0) {
            builder.append(horas);
            builder.append(" horas");
        }

        // Seconds are shown only when the minute part is zero, so a gap of 2 h 0 min 15 s reads
        // "Faltan 2 horas 15 segundos".
        if (minutos > 0) {
            if (horas > 0)
                builder.append(" ");
            builder.append(minutos);
            builder.append(" minutos");
        } else {
            if (horas > 0)
                builder.append(" ");
            builder.append(segundos);
            builder.append(" segundos");
        }

        builder.append(" hasta la hora de ");
        builder.append(comenzando ? "entrada" : "salida");
        return builder.toString();
    }

    /**
     * Copies the target's hour and minute onto today and zeroes the seconds, but the current
     * milliseconds stay in calNow.
     */
    public long getDiferenceInMillis(Date fecha) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        Calendar calNow = Calendar.getInstance();
        calNow.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        calNow.set(Calendar.SECOND, 0);
        calNow.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        return calNow.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Minute part of a duration, 0 to 59: 5,430,000 ms gives 90 minutes, and 90 % 60 = 30.
     */
    public long getMinituos(long milisegundos) {
        return milisegundos / (60 * 1000) % 60;
    }

    public long getDiferenceInMillis(String tiempo, int minutosExtra) {
        // Expects "kk:mm:ss" text such as "08:30:00"; kk counts hours 1 to 24.
        SimpleDateFormat dateFormat = new SimpleDateFormat("kk:mm:ss", Locale.getDefault());
        long milisegundos = 0;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateFormat.parse(tiempo));
            Calendar calHoy = Calendar.getInstance();
            calHoy.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            calHoy.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
            calHoy.set(Calendar.SECOND, 0);

            // Negative values move the target earlier, and Calendar carries overflow into the hour
            // or day, so 23:50 plus 20 minutes lands on 00:10 tomorrow.
            calHoy.add(Calendar.MINUTE, minutosExtra);

            milisegundos = calHoy.getTimeInMillis() - System.currentTimeMillis();
            Log.i(TAG, "Milisegundos extra minutos :" + milisegundos);
        } catch (ParseException e) {
            // On a parse failure the result stays 0, the same value as a target equal to now.
            e.printStackTrace();
        }
        return milisegundos;
    }
}
