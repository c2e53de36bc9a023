package com.welvavo.sosmex.lib.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.welvavo.earhquake.R
import java.util.concurrent.atomic.AtomicInteger

private const val TOAST_PADDING_DP = 16
private const val TOAST_CORNER_DP = 24
private val permissionRequests = AtomicInteger()

/**
 * A toast with white text on a rounded background of the colour resource color.
 */
@Suppress("DEPRECATION")
fun Activity.showColoredToast(
    message: String,
    duration: Int = Toast.LENGTH_SHORT,
    @ColorRes color: Int = R.color.colorPrimary,
    gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
    yOffset: Int = 0,
) {
    val density = resources.displayMetrics.density
    val padding = (TOAST_PADDING_DP * density).toInt()
    val textView = TextView(this).apply {
        text = message
        setTextColor(Color.WHITE)
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            cornerRadius = TOAST_CORNER_DP * density
            setColor(ContextCompat.getColor(this@showColoredToast, color))
        }
    }
    Toast(this).apply {
        this.duration = duration
        view = textView
        setGravity(gravity, 0, yOffset)
    }.show()
}

/**
 * Offers text to the apps that can share it.
 */
fun Activity.showChooserText(text: String?) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(send, null))
}

fun Activity.openActivity(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
}

inline fun <reified T : Activity> Activity.openActivity() = openActivity(T::class.java)

/**
 * Asks for permissions that are not granted yet: onGranted runs when all of them are granted
 * (at once if they already are), onDenied otherwise. Can be called at any time, not only before
 * the activity starts: each request registers its own one-off launcher.
 */
fun FragmentActivity.requestPermissionX(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit = {},
) {
    val allGranted = {
        permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }
    if (allGranted()) {
        onGranted()
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activityResultRegistry.register(
        "requestPermissionX#${permissionRequests.incrementAndGet()}",
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        launcher?.unregister()
        if (allGranted()) onGranted() else onDenied()
    }
    launcher.launch(permissions)
}
