/*
 * Shows switches for the contacts and fine-location permissions and keeps them matched to what the
 * system has granted. Each switch starts from the current grant state. Turning a switch on asks
 * the host activity for that permission. Turning it off while the permission is still granted
 * opens a dialog that points to system settings. The activity must first be handed in through
 * provideActivityComponent; until then, neither action does anything.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.PermissionManagerLayoutBinding
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.gotoPermissions
import com.welvavo.sosmex.lib.extensions.requestPermissionX
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PermissionManagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * First read only after the inflate call in init, so the child views it binds already exist.
     */
    private val viewBinding by viewBinding(PermissionManagerLayoutBinding::bind)
    /**
     * Stays null until provideActivityComponent is called, and every request and dialog is skipped
     * while it is null.
     */
    private var fragmentActivity: FragmentActivity? = null

    init {
        inflate(context, R.layout.permission_manager_layout, this)
        // Runs before any activity can be provided, so it only sets switch states and listeners.
        verifyPermissionsAccess()

        attrs?.let {
            try {
                with(
                    context.obtainStyledAttributes(
                        it, R.styleable.PermissionManagerView, 0, 0
                    )
                ) {
                    // First styleable attribute decides whether the title is shown
                    if (!getBoolean(
                            0, true
                        )
                    ) viewBinding.tvTittlePermisionApp.gone()
                    // The TypedArray is released once the single flag has been read.
                    recycle()
                }
            } catch (e: Exception) {
                // If reading the attributes fails, the error is only printed and the title keeps
                // its default visibility.
                e.printStackTrace()
            }
        }
    }

    fun provideActivityComponent(fragmentActivity: FragmentActivity) {
        this.fragmentActivity = fragmentActivity
    }

    /**
     * Can be called again to re-read the grant state; each call replaces both listeners.
     */
    fun verifyPermissionsAccess() {

        with(viewBinding) {

            // Switch states are set before the listeners are assigned, so on the first call this
            // sync does not reach permissionHandle.
            contactsSwitch.isChecked = isPermissionEnabled(
                Manifest.permission.READ_CONTACTS
            )

            locationSwitch.isChecked = isPermissionEnabled(
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            contactsSwitch.onCheckedChanged = { isChecked ->
                permissionHandle(
                    isChecked, Manifest.permission.READ_CONTACTS, contactsSwitch
                )
            }

            locationSwitch.onCheckedChanged = { isChecked ->
                permissionHandle(
                    isChecked, Manifest.permission.ACCESS_FINE_LOCATION, locationSwitch
                )

            }
        }
    }

    /**
     * If the user turns a permission off but it is not granted, nothing happens. If the request is
     * denied, the switch goes back to unchecked.
     */
    private fun permissionHandle(
        isChecked: Boolean, permission: String, component: SwitchComponent
    ) {
        if (isChecked) {
            fragmentActivity?.requestPermissionX(arrayOf(permission), onGranted = {},
                onDenied = { component.isChecked = false })
        } else {
            if (isPermissionEnabled(permission)) {
                handleGotoSettingsAlert(component)
            }
        }
    }

    /**
     * Both buttons check the switch again, because the permission stays granted until the user
     * changes it in settings. Returns null and shows nothing when no activity was provided.
     */
    private fun handleGotoSettingsAlert(component: SwitchComponent): AlertDialog? =
        fragmentActivity?.let {
            MaterialAlertDialogBuilder(it).setTitle(R.string.title_goto_settings_to_disable)
                .setMessage(R.string.message_goto_settings_to_disable)
                .setPositiveButton(it.getString(R.string.button_text_accept)) { _, _ ->
                    context.gotoPermissions()
                    component.isChecked = true
                }.setNegativeButton(it.getString(R.string.button_text_cancel)) { _, _ ->
                    component.isChecked = true
                }.show()
        }

    /**
     * True only for PERMISSION_GRANTED; any other result counts as not enabled.
     */
    private fun isPermissionEnabled(permission: String) = context.checkSelfPermission(
        permission
    ) == PackageManager.PERMISSION_GRANTED

}
