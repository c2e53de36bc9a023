/*
 * Holds Kotlin extension helpers for Context, Fragment and View. They cover toasts, snackbars,
 * shared preferences, sensor and location checks, vibration, connectivity, dialing and component
 * toggling. The resource-id overloads resolve the string first and then delegate to the Any-based
 * Context.toast. The Fragment variants go through the fragment's context or view.
 */
package com.fenvevo.sismos_v2.utils

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Resolves the string resource first, then passes it to the Any overload, which shows it as text.
 */
fun Context.toast(@StringRes resString: Int, duration: Int = Toast.LENGTH_SHORT) {
  val message = getString(resString)
  toast(message, duration)
}

fun Context.longToast(any: Any) {
  toast(any.toString(), Toast.LENGTH_LONG)
}

/**
 * Uses toString, so any object can be shown, not only strings.
 */
fun Context.toast(any: Any, duration: Int = Toast.LENGTH_SHORT) {
  Toast.makeText(this,any.toString(), duration).show()
}

fun Context.longToast(@StringRes stringRes: Int) {
  val message = getString(stringRes)
  toast(message, Toast.LENGTH_LONG)
}

fun Context.getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

fun Context.hasAccelerometer(): Boolean {
  val sensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
  // getDefaultSensor returns null when the device has no such sensor, so a non-null result means
  // an accelerometer exists.
  return accelerometer != null
}

fun Context.toggleAndroidComponent(componentClass: Class<*>, enable: Boolean) {
  val component = ComponentName(this, componentClass)
  val newState = when(enable){
    true -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    else -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
  }
  // DONT_KILL_APP keeps the app's process alive while the component's enabled state changes.
  packageManager.setComponentEnabledSetting(
    component,
    newState,
    PackageManager.DONT_KILL_APP
  )
}

/**
 * If the fragment's context is null, the toast is skipped.
 */
fun Fragment.toast(@StringRes resString: Int, duration: Int = Toast.LENGTH_SHORT) {
  context?.toast(getString(resString), duration)
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
  context?.toast(message, duration)
}

fun Fragment.longToast(@StringRes stringRes: Int) {
  context?.toast(getString(stringRes), Toast.LENGTH_LONG)
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no call
 * permission is needed.
 */
fun Context.callPhoneDial(phone: String) {
  val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
  startActivity(intent)
}

@SuppressLint("HardwareIds")
fun Context.getDeviceID(): String = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

fun Context.getColorCompat(@ColorRes resId: Int) =
  ContextCompat.getColor(this, resId)

@SuppressLint("ObsoleteSdkInt")
fun Context.GpsIsEnabled(): Boolean? {
  var locationMode: Int
  var isEnable: Boolean?
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    isEnable = locationManager.isLocationEnabled
  } else {
    locationMode = Settings.Secure.getInt(this.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
    isEnable = (locationMode != Settings.Secure.LOCATION_MODE_OFF)

  }
  return isEnable
}

fun Context.getVersionSO(): String {
  return Build.VERSION.RELEASE.toString()
}

/**
 * Here pattern is a single duration in milliseconds. API 26 and above use a one-shot
 * VibrationEffect at default amplitude, and older versions use the legacy vibrate(long). A null
 * vibrator means nothing happens.
 */
fun Context.vibrate(pattern: Long) {
  val context = this.applicationContext
  val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
  // Vibrate for pattern milliseconds
  if(v != null){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      v.vibrate(VibrationEffect.createOneShot(pattern, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
      v.vibrate(pattern)
    }
  }

}

fun Context.isNetworkConnected(): Boolean{
  val connMgr = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val networkInfo = connMgr.activeNetworkInfo
  // A null active network yields false, and a network that is still connecting counts as
  // connected.
  return networkInfo?.isConnectedOrConnecting ?: false
}

fun View.gone() {
  visibility = View.GONE
}

fun View.visible() {
  visibility = View.VISIBLE
}

fun View.invisible() {
  visibility = View.INVISIBLE
}
fun View.snackbar(text: CharSequence, duration: Int = Snackbar.LENGTH_SHORT,
                  init: Snackbar.() -> Unit = {}): Snackbar {
  val snack = Snackbar.make(this, text, duration)
  // The init block configures the Snackbar, for example adding actions, before it is shown. The
  // Snackbar is returned for further use.
  snack.init()
  snack.show()

  return snack
}

fun Fragment.snackbar(text: CharSequence, duration: Int = Snackbar.LENGTH_LONG,
                      init: Snackbar.() -> Unit = {}): Snackbar {
  // Must run while the fragment's view exists, because view!! throws when it is null.
  return view!!.snackbar(text, duration, init)
}
