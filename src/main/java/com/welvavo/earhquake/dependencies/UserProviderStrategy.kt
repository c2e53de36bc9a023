/*
 * Contract for a user provider that observes a lifecycle and reports sign-in through a one-shot
 * event. Once it is registered as an observer, onCreate runs on ON_CREATE. Account operations are
 * suspend functions, while logout answers through a callback.
 */
package com.welvavo.earhquake.dependencies

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.welvavo.earhquake.utils.SingleLiveEvent

interface UserProviderStrategy : LifecycleObserver {

    val authResultOperation: SingleLiveEvent<AuthResultOperation>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    fun provideAuthActivity(activity: Activity)
    fun signInWithHuaweiId()
    fun signInWithAnyAccessToken(token: String?, typeLogin: TypeLogin)
    fun logout(result: (Boolean) -> Unit)
    suspend fun deleteAccount(): DeleteAccountResult
    suspend fun updateProfileName(name: String): Boolean
    fun handleActivityForResult(requestCode: Int, resultCode: Int, data: Intent?)

}
