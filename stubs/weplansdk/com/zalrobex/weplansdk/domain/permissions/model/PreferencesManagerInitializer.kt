// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// makes the SDK's preferences for a context.
package com.zalrobex.weplansdk.domain.permissions.model

import android.content.Context
import com.zalrobex.weplansdk.PreferencesManager

internal class PreferencesManagerInitializer(private val context: Context) : () -> PreferencesManager {
    override fun invoke() = PreferencesManager(context)
}
