/*
 * Provides a PurchaseRepository as a PurchaseDataRepository that wraps a PurchaseSource taken from
 * the Koin registry. This is the type PurchaseManagerProvider looks up when it builds
 * PurchaseDataManager.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseSource
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseDataRepository
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PurchaseRepositoryProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> PurchaseRepository {
  /**
   * No parameters are read, and the source must resolve under PurchaseSource with an empty name.
   */
  override fun invoke(it: ParameterList): PurchaseRepository = PurchaseDataRepository(
          source = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          PurchaseSource::class,null, emptyParameterDefinition())) as PurchaseSource
  )
}
