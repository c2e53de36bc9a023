/*
 * Creates a UserRepositoryImpl, the kind of UserRepository that PurchaseManagerProvider looks up.
 * It builds it from SharedPreferences and ManagerDataBase entries resolved from the Koin registry.
 */
package com.welvavo.earhquake.di

import android.content.SharedPreferences
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.data.repositories.user.UserRepositoryImpl
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class UserRepositoryProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> UserRepository {
  /**
   * Both lookups use an empty name and no parameters, and either cast throws if the registry
   * returns another type. The incoming ParameterList is not used.
   */
  override fun invoke(it: ParameterList): UserRepository = UserRepositoryImpl(
          preferences = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          SharedPreferences::class,null, emptyParameterDefinition())) as SharedPreferences,
          db = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          ManagerDataBase::class,null, emptyParameterDefinition())) as ManagerDataBase
  )
}
