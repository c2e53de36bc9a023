// Stand-in for Koin 1.0 (org.koin:koin-android), not served here: the Android context in modules.
package org.koin.android.ext.koin

import android.content.Context
import org.koin.dsl.context.ModuleDefinition

/** The context given to startKoin. */
fun ModuleDefinition.androidContext(): Context = get()
