/*
 * Gson-mapped device record that pairs Spanish-keyed JSON fields with Kotlin properties; only
 * idDevice is required, and name has no serialized key annotation.
 */
package com.welvavo.main.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceDetailResponse(
    @Expose
    @SerializedName("id_dispositivo")
    var idDevice: String,
    @Expose
    @SerializedName("version_so")
    var versionSo: String? = null,
    @Expose
    @SerializedName("version")
    var version: String? = null,
    @Expose
    @SerializedName("token")
    var token: String? = null,
    var name: String? = null
)
