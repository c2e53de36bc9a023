package com.welvavo.sosmex.clientstore.location

import android.location.Location

interface CommonLocationListener {

    /**
     * Null when no fix could be had.
     */
    fun onLocationResult(location: Location?)

    /**
     * Neither fine nor coarse location is granted; nothing was asked.
     */
    fun onPermissionsMissing()
}
