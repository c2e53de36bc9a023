/*
 * Lazy initializer that creates a new, empty mutable list for location result listeners.
 */
package com.zalrobex.utils.location.repository

import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener

internal object ListenerListFactory : Function0<ArrayList<WeplanLocationResultListener>> {
    override fun invoke(): ArrayList<WeplanLocationResultListener> = ArrayList()
}
