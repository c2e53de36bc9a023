/*
 * Checks that two Koin lookups of CacheManager from the application share their entries: a list
 * added through one is read back through the other.
 */
package com.welvavo.sosmex.lib.manager

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Test fun twoGetsShareWhatItHolds() {
        val app = RuntimeEnvironment.getApplication()
        app.get<CacheManager>().add("places", listOf("Oaxaca"))
        assertEquals(listOf("Oaxaca"), app.get<CacheManager>()["places"])
    }
}
