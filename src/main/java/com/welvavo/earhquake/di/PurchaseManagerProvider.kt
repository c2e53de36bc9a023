/*
 * Wires the PurchaseManager binding to a PurchaseDataManager built from three registry lookups: a
 * PurchaseRepository, a UserRepository and a CacheManager. PurchaseRepositoryProvider and
 * UserRepositoryProvider in this package build objects of the two repository types it asks for.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.purchase.PurchaseDataManager
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import com.welvavo.sosmex.lib.manager.CacheManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PurchaseManagerProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> PurchaseManager {
  /**
   * Each dependency is resolved by type, with an empty name and no parameters, and the
   * ParameterList passed in is never read. A registry entry of the wrong type fails at the cast.
   */
  override fun invoke(it: ParameterList): PurchaseManager = PurchaseDataManager(
          purchaseRepository = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          PurchaseRepository::class,null, emptyParameterDefinition())) as PurchaseRepository,
          userRepository = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          UserRepository::class,null, emptyParameterDefinition())) as UserRepository,
          cacheManager = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          CacheManager::class,null, emptyParameterDefinition())) as CacheManager
  )
}
