/*
 * Shared base for user providers, holding the one-shot auth event stream and a weak reference to
 * the sign-in Activity.
 */
package com.welvavo.earhquake.dependencies

import android.app.Activity
import com.welvavo.earhquake.utils.SingleLiveEvent
import java.lang.ref.WeakReference

abstract class BaseUserProviderStrategy : UserProviderStrategy {
    override val authResultOperation: SingleLiveEvent<AuthResultOperation> =
        SingleLiveEvent()
    /**
     * Null until provideAuthActivity runs, and get() may return null later.
     */
    protected var weakActivity: WeakReference<Activity>? = null

    override fun provideAuthActivity(activity: Activity) {
        weakActivity = WeakReference(activity)
    }
}
