/*
 * Android helper extensions: exact alarm scheduling for the simulacrum receiver, vibration, device
 * id and OS version lookups, toast and snackbar shorthands, a sensor check and a dialer launch.
 * Each one wraps a single platform call and picks the API by SDK level where signatures differ.
 */
package com.welvavo.earhquake.utils

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvavo.earhquake.dependencies.SimulacrumReceiver
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

@SuppressLint("MissingPermission", "DefaultLocale")
fun Context.scheduleAlarm(millis: Long) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(this, SimulacrumReceiver::class.java)
    // The same context, request code and intent give a matching PendingIntent each time, so
    // AlarmManager replaces any alarm already set here instead of adding a second one.
    val pendingIntent = PendingIntent.getBroadcast(
        this, Constants.NOTIFICATION_ID_NEW, intent, PendingIntent.FLAG_IMMUTABLE
    )
    val c: Calendar = Calendar.getInstance()
    c.timeInMillis = millis
    // M and above use the call that fires even while the device is idle; LOLLIPOP up to M use
    // setExact; older versions use plain set.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent
            )
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent
            )
        }
        else -> {
            alarmManager[AlarmManager.RTC_WAKEUP, c.timeInMillis] = pendingIntent
        }
    }
}

@SuppressLint("MissingPermission")
fun Context.vibrate(pattern: Long) {
    // Returns without vibrating when the cast yields null. pattern is a single duration in
    // milliseconds, not an array of on/off timings.
    val vibrator =
        applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(
            VibrationEffect.createOneShot(pattern, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(pattern)
    }
}

fun Context.getDeviceID(): String {
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

fun Context.getVersionSO(): String {
    return Build.VERSION.RELEASE.toString()
}

fun Context.toast(any: Any, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, any.toString(), duration).show()
}

/**
 * For an Int argument Kotlin picks this overload over the Any one, so the value is looked up as a
 * string resource and never printed as a number.
 */
fun Context.toast(resString: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(getString(resString), duration)
}

fun Context.longToast(any: Any) {
    toast(any.toString(), Toast.LENGTH_LONG)
}

fun Context.longToast(stringRes: Int) {
    toast(getString(stringRes), Toast.LENGTH_LONG)
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    context?.toast(message, duration)
}

fun Fragment.toast(resString: Int, duration: Int = Toast.LENGTH_SHORT) {
    // When the fragment is detached, the safe call also skips evaluating getString, so nothing is
    // shown and nothing throws.
    context?.toast(getString(resString), duration)
}

fun Fragment.longToast(stringRes: Int) {
    context?.toast(getString(stringRes), Toast.LENGTH_LONG)
}

fun Context.getColorCompat(resId: Int) = ContextCompat.getColor(this, resId)

fun Context.hasAccelerometer(): Boolean {
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
}

fun View.snackbar(
    text: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    init: Snackbar.() -> Unit = { }
) =
    Snackbar.make(this, text, duration).apply {
        // init runs before show so its settings apply to the bar that appears; the Snackbar is
        // returned for further use.
        init(this)
        show()
    }

/**
 * Defaults to LONG, unlike the View version. requireView throws IllegalStateException when the
 * fragment has no view.
 */
fun Fragment.snackbar(
    text: CharSequence,
    duration: Int = Snackbar.LENGTH_LONG,
    init: Snackbar.() -> Unit = { }
) = requireView().snackbar(text, duration, init)

fun Context.callPhoneDial(phone: String) {
    // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call permission.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}
