/*
 * Sets a click handler that drops clicks within one second of any accepted click.
 */
@file:JvmName("OnSingleClickListenerKt")

package com.welvavo.earhquake.utils

import android.view.View

fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}
