/*
 * Context extensions that fetch colors, drawables and strings either by resource id through
 * ContextCompat or by resource name, which is resolved at runtime with getIdentifier in the app's
 * own package.
 */
package com.welvavo.sosmex.lib.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import timber.log.Timber

@ColorInt
fun Context.getColorCompat(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

fun Context.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(this, resId)

/**
 * Returns only the raw id, which is 0 when no color has that name, so callers must check it.
 */
fun Context.getColorReference(name: String) = resources.getIdentifier(
    name,
    "color", this.packageName
)

/**
 * An unknown name resolves to id 0, whose lookup throws; the catch logs this and returns null.
 */
fun Context.getDrawableFromName(name: String): Drawable? = try {
    ContextCompat.getDrawable(
        this,
        resources.getIdentifier(
            name,
            "drawable",
            this.packageName
        )
    )
} catch (e: Exception) {
    Timber.e("Error drawable not found ${e.message}")
    null
}

/**
 * Unlike the drawable and string lookups, an unknown name here is not caught, so the exception
 * propagates.
 */
fun Context.getColorFromName(name: String) = ContextCompat.getColor(
    this,
    resources.getIdentifier(
        name,
        "color",
        this.packageName
    )
)

fun Context.getStringFromName(name: String) = try {
    getString(
        resources.getIdentifier(
            name,
            "string",
            this.packageName
        )
    )
} catch (e: Exception) {
    Timber.e("Error drawable not found ${e.message}")
    ""
}
