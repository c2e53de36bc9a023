/*
 * Callback for token requests: a token on success, nothing on failure.
 */
package com.fenvevo.sismos_v2.repository

interface FirebaseTokenManagerListener {
    fun onSuccessResult(token: String)
    fun onFailed()
}
