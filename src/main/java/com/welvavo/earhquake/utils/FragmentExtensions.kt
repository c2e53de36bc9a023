/*
 * Helpers that swap fragments into a container, show confirmation dialogs and gate an action on
 * network access. Navigation goes through the activity's support fragment manager, with the
 * Fragment overload delegating to the activity one, while child swaps use the fragment's own child
 * manager. Dialog choices reach the caller only through the passed callbacks.
 */
package com.welvavo.earhquake.utils

import androidx.annotation.IdRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welvavo.earhquake.R
import com.welvavo.sosmex.lib.extensions.isNetworkConnected
import com.welvavo.sosmex.lib.extensions.showColoredToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Fragment.replaceChildFragment(
    frameLayoutId: Int,
    fragment: Fragment,
    animEnter: Int = R.anim.fade_in_sosmex_short,
    animOut: Int = R.anim.fade_out_sosmex_short
) {
    // Committing with state loss allowed means a call after the host saved its state does not
    // throw, but the swap may be lost on restore.
    childFragmentManager
        .beginTransaction()
        .replace(frameLayoutId, fragment)
        .also { it.setCustomAnimations(animEnter, animOut) }
        .commitAllowingStateLoss()
}

fun FragmentActivity.removeFragment(fragment: Fragment) {
    // Plain commit() throws IllegalStateException once the activity has saved its state.
    this.supportFragmentManager
        .beginTransaction()
        .remove(fragment)
        .commit()
}

fun FragmentActivity.navigateFragment(
    fragment: Fragment,
    tag: String = fragment::class.java.name,
    backStack: Boolean = true,
    anim: Boolean = true,
    @IdRes container: Int = R.id.frameLayout,
    animEnter: Int = R.anim.fade_in,
    animOut: Int = R.anim.fade_out
) {
    // The tag, by default the fragment's class name, both tags the fragment and names the
    // back-stack entry; animations are set before the replace so they apply to it.
    this.supportFragmentManager
        .beginTransaction()
        .also { if (anim) it.setCustomAnimations(animEnter, animOut) }
        .replace(container, fragment, tag)
        .also { if (backStack) it.addToBackStack(tag) }
        .commitAllowingStateLoss()
}

fun Fragment.navigateFragment(
    fragment: Fragment,
    tag: String = fragment::class.java.name,
    backStack: Boolean = true,
    anim: Boolean = true,
    @IdRes container: Int = R.id.frameLayout,
    animEnter: Int = R.anim.fade_in,
    animOut: Int = R.anim.fade_out
) {
    // Throws IllegalStateException if this fragment is not attached to an activity.
    this.requireActivity()
        .navigateFragment(fragment, tag, backStack, anim, container, animEnter, animOut)
}

fun FragmentActivity.showDisclaimerDialog(onAccept: () -> Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(HtmlCompat.fromHtml(getString(R.string.title_important_information), 0))
        .setMessage(getString(R.string.message_important_information))
        .setPositiveButton(getString(R.string.button_text_accept)) { _, _ ->
            onAccept()
        }
        .show()
}

/**
 * Accept yields true and cancel yields false; dismissing the dialog any other way does not call
 * onResult.
 */
fun FragmentActivity.showActionDialog(title: Int, message: Int, onResult: (Boolean) -> Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(HtmlCompat.fromHtml(getString(title), 0))
        .setMessage(HtmlCompat.fromHtml(getString(message), 0))
        .setPositiveButton(getString(R.string.button_text_accept)) { _, _ ->
            onResult(true)
        }
        .setNegativeButton(getString(R.string.button_text_cancel)) { _, _ ->
            onResult(false)
        }
        .show()
}

fun FragmentActivity.openIfConnectionAvailable(
    block: () -> Unit
) {
    val isConnection = isNetworkConnected()
    if (isConnection) block() else {
        this.showColoredToast(
            getString(R.string.internet_connection_required_for_feature),
            color = R.color.colorDanger
        )
    }
}
