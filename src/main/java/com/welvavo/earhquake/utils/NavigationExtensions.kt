package com.welvavo.earhquake.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Starts the given activity, carrying over this activity's extras and intent action.
 */
fun <T> FragmentActivity.navigatePassArguments(it: Class<T>) {
    val args =
        Intent(this, it).also { itn ->
            val intent = intent.extras
            if (intent != null) {
                itn.putExtras(intent)
            }
            itn.action = getIntent().action
        }
    this.startActivity(args)
}
