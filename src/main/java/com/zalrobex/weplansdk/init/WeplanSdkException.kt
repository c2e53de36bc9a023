/*
 * Maps SDK error codes to typed exceptions and back. get resolves an Int through the private
 * SdkException enum, where an unlisted code falls back to Unknown, and then picks the matching
 * exception. getCode goes the other way by matching on the exception's type and returning the
 * enum's number. Permission errors carry the missing WeplanPermission and build their message from
 * its value, while the other cases are singletons or classes with fixed messages.
 */
package com.zalrobex.weplansdk.init

import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission

sealed class WeplanSdkException(message: String, cause: Throwable? = null) :
    RuntimeException(message) {

    companion object {

        /**
         * For example, get(8) finds Notification and returns NotificationPermissionNotAvailable,
         * and get(42) matches no entry and yields Unknown. Codes 3 and 4 return a base
         * PermissionNotAvailable holding the coarse or fine location permission, and code 2
         * returns Unknown.
         */
        fun get(value: Int): WeplanSdkException {
            return when (SdkException.get(value)) {
                SdkException.Unknown -> Unknown
                SdkException.CoarseLocationPermissionNotAvailable -> PermissionNotAvailable(WeplanPermission.ACCESS_COARSE_LOCATION)
                SdkException.FineLocationPermissionNotAvailable -> PermissionNotAvailable(WeplanPermission.ACCESS_FINE_LOCATION)
                SdkException.NotAuthorized -> NotAuthorized("Not authorized")
                SdkException.PermissionNotAvailable -> Unknown
                SdkException.InvalidApiCredential -> InvalidApiCredential
                SdkException.SdkRegisterError -> SdkRegisterError
                SdkException.Notification -> NotificationPermissionNotAvailable
                SdkException.UsageStats -> UsageStatsPermissionNotAvailable
                SdkException.BackgroundLimitError -> BackgroundLimitError
            }
        }

        fun getCode(sdkException: WeplanSdkException): Int {
            // Type checks run top to bottom and the first match wins. The specific permission
            // classes must therefore stay above PermissionNotAvailable, and InvalidApiCredential
            // above NotAuthorized. Because the class is sealed, adding a subclass without a branch
            // here stops compilation.
            return when (sdkException) {
                is Unknown -> SdkException.Unknown
                is InvalidApiCredential -> SdkException.InvalidApiCredential
                is CoarseLocationPermissionNotAvailable -> SdkException.CoarseLocationPermissionNotAvailable
                is FineLocationPermissionNotAvailable -> SdkException.FineLocationPermissionNotAvailable
                is NotAuthorized -> SdkException.NotAuthorized
                is NotificationPermissionNotAvailable -> SdkException.Notification
                is UsageStatsPermissionNotAvailable -> SdkException.UsageStats
                is PermissionNotAvailable -> SdkException.PermissionNotAvailable
                is SdkRegisterError -> SdkException.SdkRegisterError
                is BackgroundLimitError -> SdkException.BackgroundLimitError
            }.value
        }

        private enum class SdkException(val value: Int) {
            Unknown(0),
            NotAuthorized(1),
            PermissionNotAvailable(2),
            CoarseLocationPermissionNotAvailable(3),
            FineLocationPermissionNotAvailable(4),
            InvalidApiCredential(5),
            SdkRegisterError(6),
            BackgroundLimitError(7),
            Notification(8),
            UsageStats(9);

            companion object {
                /**
                 * Linear search over all entries by number, so each value must stay unique. Any
                 * number that matches no entry maps to Unknown, whose value is 0.
                 */
                fun get(value: Int): SdkException = values()
                    .firstOrNull { it.value == value } ?: Unknown
            }
        }
    }

    object Unknown : WeplanSdkException("Unknown")

    open class NotAuthorized(message: String) : WeplanSdkException(message)

    /**
     * The message is the permission's value followed by "not granted".
     */
    open class PermissionNotAvailable(val weplanPermission: WeplanPermission) :
        WeplanSdkException("${weplanPermission.value} not granted")

    class CoarseLocationPermissionNotAvailable :
        PermissionNotAvailable(WeplanPermission.ACCESS_COARSE_LOCATION)

    class FineLocationPermissionNotAvailable :
        PermissionNotAvailable(WeplanPermission.ACCESS_FINE_LOCATION)

    object InvalidApiCredential :
        NotAuthorized("Invalid ClientId/ClientSecret")

    object SdkRegisterError :
        WeplanSdkException("Error registering user. Please try again later")

    object BackgroundLimitError : WeplanSdkException("TargetSdk not compatible in current Device Os version. Will be available in future sdk versions")

    object NotificationPermissionNotAvailable :
        PermissionNotAvailable(WeplanPermission.NOTIFICATION)

    object UsageStatsPermissionNotAvailable :
        PermissionNotAvailable(WeplanPermission.USAGE_STATS)

}
