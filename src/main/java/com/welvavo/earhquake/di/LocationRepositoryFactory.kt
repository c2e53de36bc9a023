/*
 * Supplies Koin with a LocationRepository by resolving ManagerDataBase from the module's instance
 * registry and wrapping it in LocationRepositoryImpl.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.place.LocationRepositoryImpl
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class LocationRepositoryFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, LocationRepository> {
  override fun invoke(it: ParameterList): LocationRepository {
    val base: ManagerDataBase = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", ManagerDataBase::class, null, emptyParameterDefinition()))
    // The result is returned as the LocationRepository interface type, so callers that resolve the
    // repository depend only on the interface, not on this implementation.
    return LocationRepositoryImpl(base)
  }
}
