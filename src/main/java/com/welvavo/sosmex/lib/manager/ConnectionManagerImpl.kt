package com.welvavo.sosmex.lib.manager

import android.content.Context
import com.welvavo.sosmex.lib.extensions.isNetworkConnected

/**
 * Asks the system's ConnectivityManager on every call; nothing is cached.
 */
class ConnectionManagerImpl(private val context: Context) : ConnectionManager {

    override fun hasConnection(): Boolean = context.isNetworkConnected()
}
