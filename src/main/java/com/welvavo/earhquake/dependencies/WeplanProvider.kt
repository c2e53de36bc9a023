/*
 * Contract to start and stop the WeplanSdk with an Android Context.
 */
package com.welvavo.earhquake.dependencies

import android.content.Context

interface WeplanProvider {
    fun enableWeplanSdk(context: Context)
    fun disabledWeplanSdk(context: Context)
}
