package com.welvavo.earhquake.di

import com.fenvevo.sismos_v2.ApplicationBase
import com.welvavo.earhquake.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.parametersOf
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationModuleTest {

    /** Every type the module declares resolves from the Koin the application started. */
    @Test fun everyDefinitionResolves() {
        assertEquals(ApplicationBase::class.java, RuntimeEnvironment.getApplication().javaClass)
        val koin = StandAloneContext.koinContext
        // Retrofit is the one definition that reads a parameter (its base URL); the others ignore it
        val failures = getApplicationModule()(koin).definitions.mapNotNull { definition ->
            runCatching {
                koin.instanceRegistry.resolve(InstanceRequest(definition.name, definition.primaryType, null) {
                    parametersOf(BuildConfig.SEISMIC_BASE_URL)
                })
            }.exceptionOrNull()?.let { "$definition: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
