/*
 * Supplies the NotificationsRepository binding by constructing a NotificationsRepositoryImpl from
 * three dependencies looked up in the owning module's Koin context. Callers receive only the
 * interface type, so the concrete class stays behind the declared return type.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.NotificationsRepository
import com.welvavo.data.repositories.NotificationsRepositoryImpl
import com.welvavo.sosmex.lib.manager.CacheManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class NotificationsRepositoryFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, NotificationsRepository> {
  /**
   * Endpoints, cache manager and database are resolved in that order, and each result is cast.
   * Because the declared return type is the interface, swapping in another implementation only
   * changes this expression.
   */
  override fun invoke(it: ParameterList): NotificationsRepository = NotificationsRepositoryImpl(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	EarthquakeEndpoints::class,
    	null,
    	emptyParameterDefinition()
    )) as EarthquakeEndpoints, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	CacheManager::class,
    	null,
    	emptyParameterDefinition()
    )) as CacheManager, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	ManagerDataBase::class,
    	null,
    	emptyParameterDefinition()
    )) as ManagerDataBase)
}
