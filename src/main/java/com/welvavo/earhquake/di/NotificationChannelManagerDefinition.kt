/*
 * Creates a NotificationChannelManagerImpl for Koin by combining the Android Context held by the
 * module with an AnalyticsRepository and a SharedPreferences instance resolved from the instance
 * registry. The three values are passed by position, so their order must match the constructor's
 * parameter order.
 */
package com.welvavo.earhquake.di

import android.content.Context
import android.content.SharedPreferences

import com.welvavo.earhquake.dependencies.notification.NotificationChannelManager
import com.welvavo.earhquake.dependencies.notification.NotificationChannelManagerImpl
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [NotificationChannelManagerImpl] to instantiate.
 */
internal class NotificationChannelManagerDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, NotificationChannelManager> {
    /**
     * The ParameterList is unused, and each call constructs a new manager.
     */
    override fun invoke(it: ParameterList): NotificationChannelManager {
        // The Context comes from Koin's androidContext() on the module rather than from a registry
        // lookup like the other two arguments.
        val context: Context = module.androidContext()
        return NotificationChannelManagerImpl(
            context,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = AnalyticsRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as AnalyticsRepository,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = SharedPreferences::class,
                    parameters = emptyParameterDefinition()
                )
            ) as SharedPreferences
        )
    }
}
