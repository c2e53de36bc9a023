/*
 * Request body for a device: its id, token, OS version, user id, app version and provider, sent
 * under the snake_case keys given.
 */
package com.welvavo.main.request

import com.google.gson.annotations.SerializedName

class DeviceRequest(
    @SerializedName("id_dispositivo") var idDevice: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("version_so") var versionSO: String? = null,
    @SerializedName("id_usuario") var idUser: String? = null,
    @SerializedName("version") var versionName: String? = null,
    @SerializedName("provider") var provider: Int? = null,
)
