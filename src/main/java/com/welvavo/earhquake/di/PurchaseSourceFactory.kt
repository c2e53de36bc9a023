/*
 * Provides the PurchaseSource binding as a PurchaseDataSource wrapping a PurchaseEndpoint resolved
 * from the owning module's Koin registry.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.purchase.data.api.PurchaseEndpoint
import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseDataSource
import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseSource
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PurchaseSourceFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, PurchaseSource> {
  /**
   * Returning the PurchaseSource interface keeps consumers independent of PurchaseDataSource. The
   * endpoint lookup is cast, so an absent or mistyped binding fails at this point.
   */
  override fun invoke(it: ParameterList): PurchaseSource = PurchaseDataSource(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	PurchaseEndpoint::class,
    	null,
    	emptyParameterDefinition()
    )) as PurchaseEndpoint)
}
