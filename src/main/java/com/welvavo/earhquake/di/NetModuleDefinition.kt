/*
 * Registers networking and storage dependencies in a Koin module: a shared HTTP cache and
 * OkHttpClient, a Retrofit builder that takes its base URL as a parameter, and two endpoint
 * singletons built from it. Each endpoint single asks for a fresh Retrofit with its own
 * BuildConfig base URL, while both resolve the same OkHttpClient and Cache singles. The lambdas
 * run only when a type is first requested, so the order of registration here does not matter.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.BuildConfig
import com.welvavo.earhquake.dependencies.purchase.data.api.PurchaseEndpoint
import com.welvavo.main.dao.SismoDao
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object NetModuleDefinition : Function1<ModuleDefinition, Unit> {
    override fun invoke(moduleDefinition: ModuleDefinition) {
        // SismoDao comes from an androidContext extension and is kept as a single instance.
        moduleDefinition.single<SismoDao> { moduleDefinition.androidContext().sismoDao() }
        // BODY level logs request and response headers and bodies.
        moduleDefinition.factory<HttpLoggingInterceptor> {
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
        // The base URL is handed in by the caller as the first parameter
        moduleDefinition.factory<Retrofit> { parameters ->
            Retrofit.Builder()
                .baseUrl(parameters.get<String>(0))
                .client(moduleDefinition.get())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        moduleDefinition.single<Cache> {
            // CACHE_SIZE is converted by mbToBytes and then widened to Long, because Cache takes
            // its maximum size in bytes as a Long.
            val cacheSize = CACHE_SIZE.mbToBytes()
            // Responses are cached in an http subfolder of the app cache directory.
            val cacheDirectory = File(moduleDefinition.androidContext().cacheDir, "http")
            Cache(cacheDirectory, cacheSize.toLong())
        }
        moduleDefinition.single<OkHttpClient> {
            OkHttpClient.Builder()
                .cache(moduleDefinition.get())
                .addInterceptor(moduleDefinition.get<HttpLoggingInterceptor>())
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .pingInterval(PING_TIMEOUT, TimeUnit.MILLISECONDS)
                .build()
        }
        moduleDefinition.single<EarthquakeEndpoints> {
            moduleDefinition.get<Retrofit>(parameters = {
                parametersOf(
                    BuildConfig.EARTHQUAKES_BASE_URL
                )
            }).create(EarthquakeEndpoints::class.java)
        }
        moduleDefinition.single<PurchaseEndpoint> {
            moduleDefinition.get<Retrofit>(parameters = {
                parametersOf(
                    BuildConfig.PURCHASE_BASE_URL
                )
            }).create(PurchaseEndpoint::class.java)
        }
    }
}
