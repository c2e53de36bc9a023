/*
 * Request body carrying only the email for a password reset.
 */
package com.welvavo.main.request

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("email")
    var email: String?
)
