// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the record types that the SDK's database rows carry.
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate

interface AccessTokenData {
    val token: String?
    val refreshToken: String?
    val type: String?
    val expireDate: WeplanDate
}

interface Credentials {
    val username: String?
    val password: String?
    val creationDate: WeplanDate
}

interface AccountExtra {
    val weplanAccountId: Int
    val relationLinePlanId: Int
    val relationWeplanDevice: Int
    val isOptIn: Boolean
}

interface SdkConfigReadable {
    val clientId: String
    val clientSecret: String
}

interface WifiProviderInfo {
    val wifiSsid: String?
    val wifiBssid: String
    val ispName: String?
    val idIpRange: Int
    val rangeStart: String
    val rangeEnd: String
    fun getExpiresAt(): WeplanDate
}

enum class Gender(val value: Int) {
    Default(0);

    companion object {
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: Default
    }
}

enum class AgeRange(val value: Int) {
    Default(0);

    companion object {
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: Default
    }
}

interface UserInfo {
    val gender: Gender
    val ageRange: AgeRange
    val birthday: Int
}

interface SyncableUserInfo : UserInfo {
    val isSync: Boolean
    fun update(gender: Gender, ageRange: AgeRange, birthday: Int)
}
