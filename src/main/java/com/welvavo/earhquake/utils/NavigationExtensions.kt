/*
 * Starts another activity carrying over the current intent's extras, when it has any, and its
 * action, so the target sees the same launch arguments.
 */
package com.welvavo.earhquake.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity

fun <T> FragmentActivity.navigatePassArguments(activityClass: Class<T>) {
    val newIntent =
        Intent(this, activityClass).also { target ->
            val extras = intent.extras
            if (extras != null) {
                target.putExtras(extras)
            }
            target.action = intent.action
        }
    this.startActivity(newIntent)
}
