/*
 * No-op user provider built on the base strategy. Sign-in calls and activity results are ignored,
 * so authResultOperation never emits from this class.
 */
package com.welvavo.earhquake.dependencies

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * Provider without sign-in: logout and account operations report success immediately.
 */
class UserProviderStrategyImpl :
    BaseUserProviderStrategy() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() = Unit

    override fun signInWithHuaweiId() = Unit

    override fun signInWithAnyAccessToken(token: String?, typeLogin: TypeLogin) = Unit

    /**
     * The callback runs synchronously, before logout returns.
     */
    override fun logout(result: (Boolean) -> Unit) {
        result(true)
    }

    /**
     * Returns Success, never LoginBefore, whatever the session state.
     */
    override suspend fun deleteAccount(): DeleteAccountResult = DeleteAccountResult.Success

    override suspend fun updateProfileName(name: String): Boolean = true

    override fun handleActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
