/*
 * Requests the device's Firebase instance ID asynchronously and leaves handling of the result to a
 * TokenCompleteListener. That listener gets both this manager and the caller's optional listener,
 * so the result reaches the caller only through it.
 */
package com.fenvevo.sismos_v2.repository

import android.content.Context
import app.repository.token.listener.TokenCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.fenvevo.sismos_v2.io.api.service.APIService

class FirebaseTokenManagerImpl(val apiService: APIService, val context: Context) :
    FirebaseTokenManager {

    override fun requestToken(
        tokenCompleteListener: FirebaseTokenManagerListener?
    ) {
        val firebaseInstanceID = FirebaseInstanceId.getInstance()
        val tokenTask = firebaseInstanceID.instanceId
        // Returns right away; completion arrives later on the task's listener.
        tokenTask.addOnCompleteListener(TokenCompleteListener(this, tokenCompleteListener))
    }
}
