/*
 * Adapts an Android Context to DeviceRepository, answering each query from context helpers or
 * resources.
 */
package com.welvavo.earhquake.dependencies

import android.content.Context
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.utils.getDeviceID
import com.welvavo.earhquake.utils.getVersionSO

class DeviceRepositoryImpl(
    private val context: Context
) : DeviceRepository {
    override fun getDeviceID(): String = context.getDeviceID()
    /**
     * The version name comes from a string resource, not from package metadata.
     */
    override fun getVersionName(): String = context.getString(R.string.version_name)
    override fun getVersionSo(): String = context.getVersionSO()
}
