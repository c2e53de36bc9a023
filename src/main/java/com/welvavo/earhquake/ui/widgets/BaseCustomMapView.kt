/*
 * Base map widget that keeps a weak reference to its host activity and offers a
 * location-permission check, leaving the rest of the NavigationMap contract to subclasses.
 * attachActivity must run before subclasses can read weakActivity.
 */
package com.welvavo.earhquake.ui.widgets

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import com.intentfilter.androidpermissions.PermissionManager
import java.lang.ref.WeakReference

abstract class BaseCustomMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CustomMapContract.NavigationMap, LifecycleObserver {

    protected var weakActivity: WeakReference<Activity>? = null

    override fun attachActivity(activity: Activity) {
        weakActivity = WeakReference(activity)
    }

    /**
     * Asks for fine and coarse location together; the outcome reaches the listener asynchronously
     * rather than through the return value.
     */
    fun checkLocationPermissions(listener: PermissionManager.PermissionRequestListener) =
        PermissionManager.getInstance(context).checkPermissions(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), listener
        )
}
