/*
 * Hilt module in the singleton component that binds the SDK's rest client, user validator,
 * preferences, country detector, analytics and location types to concrete implementations, four of
 * them built from the application context. None of its providers is scoped, so each injection
 * point receives a freshly built instance. provideEmergencyAppProvider depends on four of these
 * bindings, so Hilt resolves those first and passes them into EmergencyAppProviderImpl.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.modules

import android.content.Context
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepositoryImpl
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.clientstore.location.LocationStrategyImpl
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.EmergencySdkPreferences
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.EmergencySdkPreferencesImpl
import com.welvavo.sosmex.emergencysdk.data.repositories.provider.EmergencyAppProvider
import com.welvavo.sosmex.emergencysdk.data.repositories.provider.EmergencyAppProviderImpl
import com.welvavo.sosmex.emergencysdk.data.repositories.rest.RestClient
import com.welvavo.sosmex.emergencysdk.data.repositories.rest.RestClientImpl
import com.welvavo.sosmex.emergencysdk.ui.CountryDetector
import com.welvavo.sosmex.lib.handler.UserValidator
import com.welvavo.sosmex.lib.handler.UserValidatorImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
internal object EmergencyAppProviderModule {

    /**
     * Built with no arguments, unlike the context-backed providers below.
     */
    @Provides
    fun providesRestClient(): RestClient = RestClientImpl()

    @Provides
    fun providesUserValidator(): UserValidator = UserValidatorImpl()

    /**
     * The application context is injected rather than an activity's, so the preferences object can
     * outlive any single screen.
     */
    @Provides
    fun providesEmergencyPreferences(
        @ApplicationContext context: Context
    ): EmergencySdkPreferences = EmergencySdkPreferencesImpl(context)

    /**
     * CountryDetector is bound as its own concrete class rather than behind an interface.
     */
    @Provides
    fun provideCountryCodeDetector(
        @ApplicationContext context: Context
    ): CountryDetector = CountryDetector(context)

    @Provides
    fun providesAnalyticsRepository (
        @ApplicationContext context: Context
    ): AnalyticsRepository = AnalyticsRepositoryImpl(context)

    @Provides
    fun providesLocationStrategy(
        @ApplicationContext context: Context,
    ): LocationStrategy = LocationStrategyImpl(context)

    /**
     * Each call builds the provider from new location, rest client, preferences and analytics
     * instances, since none of those providers is scoped; the UserValidator and CountryDetector
     * bindings are not used here.
     */
    @Provides
    fun provideEmergencyAppProvider(
        locationStrategy: LocationStrategy,
        restClient: RestClient,
        emergencySdkPreferences: EmergencySdkPreferences,
        analyticsRepository: AnalyticsRepository
    ): EmergencyAppProvider = EmergencyAppProviderImpl(
        locationStrategy = locationStrategy,
        restClient = restClient,
        preferences = emergencySdkPreferences,
        analyticsRepository = analyticsRepository
    )
}
