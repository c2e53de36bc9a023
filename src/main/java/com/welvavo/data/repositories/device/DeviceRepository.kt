/*
 * Declares three parameterless string getters for device and version details.
 */
package com.welvavo.data.repositories.device

interface DeviceRepository {
    fun getVersionSo(): String

    fun getDeviceID(): String

    fun getVersionName(): String
}
