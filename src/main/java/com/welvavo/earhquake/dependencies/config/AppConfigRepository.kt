/*
 * Contract for remote configuration: a version code plus update dialog title and message.
 */
package com.welvavo.earhquake.dependencies.config

import android.content.Context

interface AppConfigRepository {
    fun initConfigManager(context: Context)
    fun getLastVersionCodeRemote(): Long
    fun getTitleUpdate(): String
    fun getMessageUpdate(): String
}
