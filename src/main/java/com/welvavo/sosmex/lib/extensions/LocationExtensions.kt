package com.welvavo.sosmex.lib.extensions

import android.location.Location
import android.os.Build

/**
 * Whether a mock provider made this fix, on every API level.
 */
@Suppress("DEPRECATION")
fun Location.isMockLocationCompact(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isMock else isFromMockProvider
