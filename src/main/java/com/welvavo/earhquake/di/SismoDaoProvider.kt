/*
 * Returns the SismoDao from the ManagerDataBase obtained with the module's Android context.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.db.ManagerDataBase
import com.welvavo.main.dao.SismoDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SismoDaoProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> SismoDao {
  /**
   * The database comes from ManagerDataBase.getInstance rather than from a registry lookup, unlike
   * UserRepositoryProvider, which resolves ManagerDataBase by type.
   */
  override fun invoke(it: ParameterList): SismoDao = ManagerDataBase.getInstance(
          context = thisModule.androidContext()
  ).sismoDao()
}
