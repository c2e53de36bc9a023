/*
 * Contract for asking Firebase for a token, with optional result callback.
 */
package com.fenvevo.sismos_v2.repository

interface FirebaseTokenManager {

    fun requestToken(tokenCompleteListener: FirebaseTokenManagerListener? = null)
}
