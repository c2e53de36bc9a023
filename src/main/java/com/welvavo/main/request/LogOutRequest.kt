/*
 * Holds user and device ids; without SerializedName, Gson uses the property names.
 */
package com.welvavo.main.request

data class LogOutRequest(
    var userID: Int = 0,
    var deviceID: String? = null
)
