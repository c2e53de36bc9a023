package com.welvavo.sosmex.lib.extensions

import android.view.View
import android.widget.EditText

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Shows the view when there is one; a null view is skipped.
 */
fun View?.visibleIfAvailable() {
    this?.visible()
}

/**
 * true hides the view, false shows it.
 */
fun View.goneOrShow(hide: Boolean) {
    visibility = hide.asViewGone()
}

/**
 * The visibility for a condition that hides the view: true gives GONE, false VISIBLE.
 */
fun Boolean.asViewGone(): Int = if (this) View.GONE else View.VISIBLE

/**
 * The visibility for a condition that shows the view: true gives VISIBLE, false GONE.
 */
fun Boolean.asViewVisible(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Runs block when the keyboard action imeAction (an EditorInfo.IME_ACTION_* value) is pressed;
 * other actions keep their default handling.
 */
fun EditText.onAction(imeAction: Int, block: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            block()
            true
        } else {
            false
        }
    }
}
