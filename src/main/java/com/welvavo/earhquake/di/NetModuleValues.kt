package com.welvavo.earhquake.di

import android.content.Context
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.main.dao.SismoDao

/** Disk cache of the HTTP client, in megabytes. */
internal const val CACHE_SIZE = 10

/** Timeouts of the HTTP client, in milliseconds. */
internal const val CONNECTION_TIMEOUT = 60_000L
internal const val READ_TIMEOUT = 60_000L
internal const val PING_TIMEOUT = 30_000L

internal fun Int.mbToBytes(): Int = this * 1024 * 1024

internal fun Context.sismoDao(): SismoDao = ManagerDataBase.getInstance(this).sismoDao()
