/*
 * Context helpers for app-wide tasks: building a resource URI for a sound, sharing plain text
 * through a chooser, detecting night mode, starting a looping media player, and reading a JSON
 * asset to parse it into a ProxyConfiguration. They also open the store page with a web fallback
 * and build notification audio attributes. getProxyConfiguration depends on getJsonDataFromAsset,
 * so an unreadable asset reaches Gson as null.
 */
package com.welvavo.earhquake.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.welvavo.earhquake.R
import com.welvavo.usertype.ProxyConfiguration
import com.google.gson.GsonBuilder
import java.io.IOException

fun Context.soundUri(resourceId: Int): Uri = Uri.parse("android.resource://$packageName/$resourceId")

fun Context.shareText(text: String?) {
    startActivity(Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }.let {
        Intent.createChooser(it, getString(R.string.share_with))
    })
}

/**
 * Keeps only the night bits of uiMode, so only an explicit night setting counts as dark; undefined
 * or no reads as light.
 */
val Context.isDarkModeOn: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.playSound(resource: Int): MediaPlayer {
    return MediaPlayer.create(this, resource).apply {
        start()
        // The caller owns the returned player and must stop and release it, since it keeps
        // looping.
        isLooping = true
    }
}

fun Context.getJsonDataFromAsset(fileName: String): String? {
    return try {
        // use closes the reader after the whole asset is read as one string.
        assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

fun Context.getProxyConfiguration(): ProxyConfiguration {
    val jsonFileString = getJsonDataFromAsset("sdk_proxy.json")
    return GsonBuilder().create().fromJson(jsonFileString, ProxyConfiguration::class.java)
}

fun Context.openCancelSubscription() {
    val packageName = packageName
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (ignored: ActivityNotFoundException) {
        // Runs only when no app handles the market scheme, opening the same listing in a browser.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun notificationAttributes(): AudioAttributes =
    AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()
