/*
 * Sealed set of sign-in states a provider emits: loading, success with account details,
 * cancellation, or failure with an optional message.
 */
package com.welvavo.earhquake.dependencies

sealed class AuthResultOperation {
    object OnLoadingSignIn : AuthResultOperation()
    data class OnSuccessSignIn(
        val email: String = "",
        val userName: String = "",
        val huaweiId: String = ""
    ) : AuthResultOperation()

    object OnCancelSignIn : AuthResultOperation()
    data class OnErrorSignIn(val message: String? = null) : AuthResultOperation()

}
