package com.welvavo.sosmex.lib.extensions

import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows the dialog on the activity's fragment manager, so the activity's listeners reach it.
 * Skipped once the state is saved, when showing would throw.
 */
fun Fragment.showDialogFragmentSafe(dialogFragment: DialogFragment) {
    val fragmentManager = requireActivity().supportFragmentManager
    if (!fragmentManager.isStateSaved) {
        dialogFragment.show(fragmentManager, dialogFragment::class.java.simpleName)
    }
}

/**
 * Stretches the dialog's window over the whole screen; call it once the window exists (onStart).
 */
fun DialogFragment.makeFullScreen() {
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun Fragment.checkPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

/**
 * See FragmentActivity.requestPermissionX.
 */
fun Fragment.requestPermissionX(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDeny: () -> Unit = {},
) = requireActivity().requestPermissionX(permissions, onGranted, onDeny)

fun Fragment.requestPermissionX(
    permission: String,
    onGranted: () -> Unit,
    onDeny: () -> Unit,
) = requestPermissionX(arrayOf(permission), onGranted, onDeny)
