/*
 * Creates a NotificationsViewModel whose only dependency, a NotificationsRepository, is resolved
 * from the module's Koin registry; that repository must be registered, or resolution fails before
 * the view model is created.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.NotificationsRepository
import com.welvavo.earhquake.ui.home.notifications.NotificationsViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class NotificationsViewModelFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, NotificationsViewModel> {
  /**
   * A new view model is constructed on each invocation, and the ParameterList argument is not
   * used.
   */
  override fun invoke(it: ParameterList) = NotificationsViewModel(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	NotificationsRepository::class,
    	null,
    	emptyParameterDefinition()
    )) as NotificationsRepository)
}
