/*
 * Builds the Koin definitions for the app. The database, cache manager and user provider strategy
 * are created once and shared, and every other entry is built anew on each injection. Nested get()
 * calls resolve constructor arguments by type from the loaded definitions, so the earthquake
 * repository and token manager rely on matching entries being registered.
 */
package com.welvavo.earhquake.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.crypto.CryptRepositoryImpl
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.earthquake.EarthquakeRepository
import com.welvavo.data.repositories.earthquake.EarthquakeRepositoryImpl
import com.welvavo.earhquake.dependencies.DeviceRepositoryImpl
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.dependencies.UserProviderStrategyImpl
import com.welvavo.earhquake.dependencies.config.AppConfigRepository
import com.welvavo.earhquake.dependencies.config.AppConfigRepositoryImpl
import com.welvavo.earhquake.dependencies.tokenManager.TokenManagerResultImpl
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.clientstore.location.LocationStrategyImpl
import com.welvavo.sosmex.clientstore.ratemyapp.RateMyAppManager
import com.welvavo.sosmex.clientstore.ratemyapp.RateMyAppManagerImpl
import com.welvavo.sosmex.clientstore.ratemyapp.StoreReviewStrategyImpl
import com.welvavo.sosmex.lib.handler.UserValidator
import com.welvavo.sosmex.lib.handler.UserValidatorImpl
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.CacheManagerImpl
import com.welvavo.sosmex.lib.manager.ConnectionManager
import com.welvavo.sosmex.lib.manager.ConnectionManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

/**
 * A factory runs its lambda again on each injection and hands out a fresh object; what holds
 * shared state (the database, the cache, the sign-in provider) is a single.
 */
val ApplicationModule = module {
    // The database comes from its own getInstance accessor using the Koin-held Android context, so
    // androidContext must be registered when Koin starts.
    single { ManagerDataBase.getInstance(androidContext()) }
    factory<SharedPreferences> { androidContext().getDefaultPreferences() }
    factory { SnackBarBuilder() }
    factory<DeviceRepository> { DeviceRepositoryImpl(androidContext()) }
    factory<AppConfigRepository> { AppConfigRepositoryImpl() }
    factory<RateMyAppManager> {
        // Preferences are read straight from the context here instead of through get(), and the
        // literal 3 is passed as given.
        RateMyAppManagerImpl(
                androidContext().getDefaultPreferences(),
                3,
                StoreReviewStrategyImpl()
        )
    }
    factory<EarthquakeRepository> {
        // Each get() is matched by the parameter's declared type, and resolution fails at
        // injection time if no loaded definition supplies that type.
        EarthquakeRepositoryImpl(get(), get())
    }

    factory<LocationStrategy> {
        LocationStrategyImpl(androidContext())
    }

    factory<ConnectionManager> {
        ConnectionManagerImpl(androidContext())
    }

    factory<TokenManager> {
        // All four get() arguments are resolved on each injection, so every new token manager also
        // receives fresh instances of any factory-defined dependencies.
        TokenManagerResultImpl(androidContext(), get(), get(), get(), get())
    }
    factory<CryptRepository> {
        CryptRepositoryImpl()
    }
    single<CacheManager> {
        CacheManagerImpl()
    }
    factory<UserValidator> {
        UserValidatorImpl()
    }
    single<UserProviderStrategy> {
        UserProviderStrategyImpl()
    }
}

/**
 * Declares no definitions, so loading it adds nothing.
 */
val NetModule = module {
}

/**
 * Both the preferences factory and the rate-my-app definition call this, so they read the same
 * default preferences file.
 */
fun Context.getDefaultPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(this)
