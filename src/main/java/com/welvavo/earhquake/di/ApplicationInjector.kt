/*
 * Builds one Koin module that tells the container how to create each of the app's dependencies,
 * from storage and repositories up to use cases, presenters and view models. Each entry is a
 * BeanDefinition built by hand and appended to the module's definitions list, and nothing is
 * created until something asks for its type. A request flows down the graph: a view model's lambda
 * calls get() for its collaborators, those resolve their own, and the chain ends at
 * SharedPreferences, the Room database or the Android context. Single entries are built once and
 * then shared by every consumer, while Factory entries produce a new object on each request. Which
 * kind a type has therefore decides what state its consumers share.
 */
package com.welvavo.earhquake.di

import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.room.Room

import com.welvavo.data.db.ManagerDataBase
import com.welvavo.data.repositories.NotificationsRepository
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.earthquake.EarthquakeRepository
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ads.AdsKeys
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.dependencies.WeplanProvider
import com.welvavo.earhquake.dependencies.config.AppConfigRepository
import com.welvavo.earhquake.dependencies.notification.NotificationChannelManager
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseSource
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import com.welvavo.earhquake.dependencies.search.SearchPlaceStrategy
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.ui.home.base.HomeUseCase
import com.welvavo.earhquake.ui.home.base.HomeViewModel
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesUseCase
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesViewModel
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedUseCase
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedViewModel
import com.welvavo.earhquake.ui.home.editProfile.EditProfileViewModel
import com.welvavo.earhquake.ui.home.feed.FeedUseCase
import com.welvavo.earhquake.ui.home.feed.FeedViewModel
import com.welvavo.earhquake.ui.home.notifications.NotificationsViewModel
import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyViewModel
import com.welvavo.earhquake.ui.home.places.AddPlacesViewModel
import com.welvavo.earhquake.ui.home.preferences.PreferencesV3ViewModel
import com.welvavo.earhquake.ui.home.preferences.PreferencesViewModel
import com.welvavo.earhquake.ui.home.profile.ProfileViewModel
import com.welvavo.earhquake.ui.home.reports.ReportsSasmexViewModel
import com.welvavo.earhquake.ui.home.reports.usecase.ReportsSasmexUseCase
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumViewModel
import com.welvavo.earhquake.ui.login.forgotpassword.contract.ForgotPasswordContract
import com.welvavo.earhquake.ui.login.forgotpassword.presenter.ForgotPasswordPresenter
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.ui.login.signin.SignInPresenter
import com.welvavo.earhquake.ui.login.signin.SignInUseCase
import com.welvavo.earhquake.ui.login.signup.SignUpContract
import com.welvavo.earhquake.ui.login.signup.SignUpPresenter
import com.welvavo.earhquake.ui.splash.contract.SplashContract
import com.welvavo.earhquake.ui.splash.presenter.SplashPresenter
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.clientstore.ratemyapp.RateMyAppManager
import com.welvavo.sosmex.lib.handler.UserValidator
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.ConnectionManager

import com.google.gson.Gson

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.module

/**
 * The lambdas below call androidContext(), which works only if the Android context was given to
 * Koin when the container was started. The definitions may appear in any order, because each
 * lambda runs only when its type is first requested, not when the module is built.
 */
val ApplicationModule = module {
        // Single and not eager, so the default preferences are fetched once, on the first request.
        // The same SharedPreferences object is then handed to RateMyAppManager,
        // LocationRepository, UserRepository and TokenManager, so a value written through one of
        // them is visible to the others.
        val sharedPreferencesDefinition = BeanDefinition<SharedPreferences>(
                "",
                SharedPreferences::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            PreferenceManager.getDefaultSharedPreferences(androidContext)
        }
        )
        // Adding the definition to the module's list is what registers it. A BeanDefinition that
        // is built but never added is invisible to get(), and any consumer of that type would fail
        // at resolution time. allowOverride = false means a second definition for the same type
        // may not replace this one.
        definitions.add(sharedPreferencesDefinition)
        val rateMyAppManagerDefinition = BeanDefinition<RateMyAppManager>(
                "",
                RateMyAppManager::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val sharedPreferences: SharedPreferences = get()
            RateMyAppManager(sharedPreferences)
        }
        )
        definitions.add(rateMyAppManagerDefinition)
        // Factory, so each request builds a new WeplanProvider, but every one of them receives the
        // single shared AnalyticsRepository and therefore the same database.
        val weplanProviderDefinition = BeanDefinition<WeplanProvider>(
                "",
                WeplanProvider::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val repository: AnalyticsRepository = get()
            val androidContext = androidContext()
            WeplanProvider(repository, androidContext)
        }
        )
        definitions.add(weplanProviderDefinition)
        // No definition in this module provides Gson. Koin resolves it from another module loaded
        // into the same container, and throws when this lambda first runs if none provides it.
        // Because this repository is a Single, its state is shared by every LocationStrategy and
        // SearchPlaceStrategy built below.
        val locationRepositoryDefinition = BeanDefinition<LocationRepository>(
                "",
                LocationRepository::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val sharedPreferences: SharedPreferences = get()
            val gson: Gson = get()
            LocationRepository(sharedPreferences, gson)
        }
        )
        definitions.add(locationRepositoryDefinition)
        // The type this untyped get() looks up comes from NotificationsRepository's constructor
        // signature, not from anything written here, so changing that signature changes what is
        // resolved.
        val notificationsRepositoryDefinition = BeanDefinition<NotificationsRepository>(
                "",
                NotificationsRepository::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            NotificationsRepository(get())
        }
        )
        definitions.add(notificationsRepositoryDefinition)
        // Declared before ManagerDataBase, which works because lookups happen lazily inside the
        // lambda. The single instance wraps the same single database that
        // NotificationChannelManager receives.
        val analyticsRepositoryDefinition = BeanDefinition<AnalyticsRepository>(
                "",
                AnalyticsRepository::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val database: ManagerDataBase = get()
            AnalyticsRepository(database)
        }
        )
        definitions.add(analyticsRepositoryDefinition)
        // A Factory with a Factory dependency: every UserRepository gets its own new
        // CryptRepository, while the SharedPreferences is shared. The two untyped get() calls are
        // resolved by the types of the first two constructor parameters. For example, once
        // TokenManager and the sign-in use case have each been built, the app holds two long-lived
        // UserRepository objects, one captured by each, plus a new one for every later injection.
        val userRepositoryDefinition = BeanDefinition<UserRepository>(
                "",
                UserRepository::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val sharedPreferences: SharedPreferences = get()
            val cryptRepository: CryptRepository = get()
            UserRepository(get(), get(), sharedPreferences, cryptRepository)
        }
        )
        definitions.add(userRepositoryDefinition)
        // A new StoreFeatureConfig is made on every request, so state set on one instance is not
        // seen by another consumer.
        val storeFeatureConfigDefinition = BeanDefinition<StoreFeatureConfig>(
                "",
                StoreFeatureConfig::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            StoreFeatureConfig()
        }
        )
        definitions.add(storeFeatureConfigDefinition)
        // Each request builds a fresh GeocodingManager, yet all of them share the single
        // UserProviderStrategy declared next. The middle argument is resolved by its parameter
        // type.
        val geocodingManagerDefinition = BeanDefinition<GeocodingManager>(
                "",
                GeocodingManager::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val gson: Gson = get()
            val userProvider: UserProviderStrategy = get()
            GeocodingManager(gson, get(), userProvider)
        }
        )
        definitions.add(geocodingManagerDefinition)
        // A Single with no dependencies, so any cache it holds lives as long as the container and
        // is common to every consumer.
        val cacheManagerDefinition = BeanDefinition<CacheManager>(
                "",
                CacheManager::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = { CacheManager() }
        )
        definitions.add(cacheManagerDefinition)
        // A Single, so GeocodingManager and DeviceRepository objects, though created per request,
        // all read the same UserProviderStrategy object.
        val userProviderStrategyDefinition = BeanDefinition<UserProviderStrategy>(
                "",
                UserProviderStrategy::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = { UserProviderStrategy() }
        )
        definitions.add(userProviderStrategyDefinition)
        // Built once on first use and then reused by every consumer that injects UserValidator.
        val userValidatorDefinition = BeanDefinition<UserValidator>(
                "",
                UserValidator::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = { UserValidator() }
        )
        definitions.add(userValidatorDefinition)
        // A Single, so the whole app opens this database once and every consumer shares the same
        // Room instance; a Factory here would build a new database object on each request.
        // allowMainThreadQueries turns off Room's check that otherwise throws when a query runs on
        // the main thread. Queries from UI code therefore do not fail, but they block that thread
        // while they run.
        val managerDataBaseDefinition = BeanDefinition<ManagerDataBase>(
                "",
                ManagerDataBase::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            Room.databaseBuilder(androidContext, ManagerDataBase::class.java, "app_database")
                    .allowMainThreadQueries()
                    .build()
        }
        )
        definitions.add(managerDataBaseDefinition)
        // Factory: each caller gets its own builder, so settings made while building one snackbar
        // cannot carry over to another.
        val snackBarBuilderDefinition = BeanDefinition<SnackBarBuilder>(
                "",
                SnackBarBuilder::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = { SnackBarBuilder() }
        )
        definitions.add(snackBarBuilderDefinition)
        // A Single, so any configuration values loaded into it are shared across the app for the
        // container's lifetime.
        val appConfigRepositoryDefinition = BeanDefinition<AppConfigRepository>(
                "",
                AppConfigRepository::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = { AppConfigRepository() }
        )
        definitions.add(appConfigRepositoryDefinition)
        // A new repository is built per request. Its first constructor argument is resolved by
        // that parameter's type, and the Gson comes from the container.
        val earthquakeRepositoryDefinition = BeanDefinition<EarthquakeRepository>(
                "",
                EarthquakeRepository::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val gson: Gson = get()
            EarthquakeRepository(get(), gson)
        }
        )
        definitions.add(earthquakeRepositoryDefinition)
        // Factory, so no CryptRepository is ever shared; each UserRepository built above gets its
        // own.
        val cryptRepositoryDefinition = BeanDefinition<CryptRepository>(
                "",
                CryptRepository::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = { CryptRepository() }
        )
        definitions.add(cryptRepositoryDefinition)
        // Every LocationStrategy is new, but all of them share the single LocationRepository and,
        // through it, the same preferences-backed data.
        val locationStrategyDefinition = BeanDefinition<LocationStrategy>(
                "",
                LocationStrategy::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            val locationRepository: LocationRepository = get()
            LocationStrategy(androidContext, locationRepository)
        }
        )
        definitions.add(locationStrategyDefinition)
        // The two untyped get() calls are resolved by the types of DeviceRepository's second and
        // third parameters. The user provider is the shared Single.
        val deviceRepositoryDefinition = BeanDefinition<DeviceRepository>(
                "",
                DeviceRepository::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            val userProviderStrategy: UserProviderStrategy = get()
            DeviceRepository(androidContext, get(), get(), userProviderStrategy)
        }
        )
        definitions.add(deviceRepositoryDefinition)
        // A fresh ConnectionManager per request, each built with the Android context that was
        // supplied to Koin.
        val connectionManagerDefinition = BeanDefinition<ConnectionManager>(
                "",
                ConnectionManager::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            ConnectionManager(androidContext)
        }
        )
        definitions.add(connectionManagerDefinition)
        // A Single holding a Factory: the UserRepository resolved the first time TokenManager is
        // built is kept for the container's lifetime. It is a different object from the
        // UserRepository instances injected elsewhere, so anything held inside a UserRepository
        // instance is not shared with TokenManager's copy.
        val tokenManagerDefinition = BeanDefinition<TokenManager>(
                "",
                TokenManager::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val sharedPreferences: SharedPreferences = get()
            val repository: UserRepository = get()
            TokenManager(sharedPreferences, repository)
        }
        )
        definitions.add(tokenManagerDefinition)
        // A Single that receives the same database instance as AnalyticsRepository, plus the
        // Android context.
        val notificationChannelManagerDefinition = BeanDefinition<NotificationChannelManager>(
                "",
                NotificationChannelManager::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val repository: ManagerDataBase = get()
            val androidContext = androidContext()
            NotificationChannelManager(repository, androidContext)
        }
        )
        definitions.add(notificationChannelManagerDefinition)
        // Registered under the SignInContract.UseCase interface, not the concrete SignInUseCase,
        // so consumers must ask for the contract type; a request for SignInUseCase itself finds no
        // definition. As a Single, it keeps the UserRepository it received on first creation.
        val signInUseCaseDefinition = BeanDefinition<SignInContract.UseCase>(
                "",
                SignInContract.UseCase::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = {
            val repository: UserRepository = get()
            SignInUseCase(repository)
        }
        )
        definitions.add(signInUseCaseDefinition)
        // getProperty reads a Koin property named APP_VERSION, which must be set on the container
        // from the properties given to Koin. If it is absent, resolving this presenter throws. A
        // new presenter is built for each request.
        val splashPresenterDefinition = BeanDefinition<SplashContract.Presenter>(
                "",
                SplashContract.Presenter::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val appVersion: String = getProperty("APP_VERSION")
            SplashPresenter(appVersion)
        }
        )
        definitions.add(splashPresenterDefinition)
        // Bound to its contract like the other presenters. Its two dependencies are resolved by
        // the constructor's parameter types, and because it is a Factory each screen gets a new
        // presenter.
        val forgotPasswordPresenterDefinition = BeanDefinition<ForgotPasswordContract.Presenter>(
                "",
                ForgotPasswordContract.Presenter::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            ForgotPasswordPresenter(get(), get())
        }
        )
        definitions.add(forgotPasswordPresenterDefinition)
        // Presenters are registered only under their contract types, so a request for
        // SignInPresenter itself would not resolve.
        val signInPresenterDefinition = BeanDefinition<SignInContract.Presenter>(
                "",
                SignInContract.Presenter::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            SignInPresenter(get())
        }
        )
        definitions.add(signInPresenterDefinition)
        // Same pattern as sign-in: one new presenter per request, found by its contract type.
        val signUpPresenterDefinition = BeanDefinition<SignUpContract.Presenter>(
                "",
                SignUpContract.Presenter::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            SignUpPresenter(get())
        }
        )
        definitions.add(signUpPresenterDefinition)
        // The use cases and view models from here on are Factories, so nothing they hold survives
        // between two injections. Two screens that each inject HomeViewModel get two separate
        // objects.
        val homeUseCaseDefinition = BeanDefinition<HomeUseCase>(
                "",
                HomeUseCase::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            HomeUseCase(get())
        }
        )
        definitions.add(homeUseCaseDefinition)
        // Koin keeps no HomeViewModel instance. Each get builds a new one, along with new
        // instances of any Factory dependencies, so keeping one across screen changes is up to the
        // caller.
        val homeViewModelDefinition = BeanDefinition<HomeViewModel>(
                "",
                HomeViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            HomeViewModel(get(), get())
        }
        )
        definitions.add(homeViewModelDefinition)
        val feedUseCaseDefinition = BeanDefinition<FeedUseCase>(
                "",
                FeedUseCase::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            FeedUseCase(get())
        }
        )
        definitions.add(feedUseCaseDefinition)
        val feedViewModelDefinition = BeanDefinition<FeedViewModel>(
                "",
                FeedViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            FeedViewModel(get(), get())
        }
        )
        definitions.add(feedViewModelDefinition)
        // Resolved by type wherever a constructor lists it as a parameter, and each such
        // resolution yields a separate use case.
        val latestEarthquakesUseCaseDefinition = BeanDefinition<LatestEarthquakesUseCase>(
                "",
                LatestEarthquakesUseCase::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            LatestEarthquakesUseCase(get())
        }
        )
        definitions.add(latestEarthquakesUseCaseDefinition)
        // Each loader is created with the Android context and is not shared, so every screen that
        // injects one gets its own loader.
        val adNativeLoaderDefinition = BeanDefinition<AdNativeLoader>(
                "",
                AdNativeLoader::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            AdNativeLoader(androidContext)
        }
        )
        definitions.add(adNativeLoaderDefinition)
        // A new interstitial loader per request; its single argument is resolved by the
        // constructor's parameter type.
        val adInterstitialLoaderDefinition = BeanDefinition<AdInterstitialLoader>(
                "",
                AdInterstitialLoader::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            AdInterstitialLoader(get())
        }
        )
        definitions.add(adInterstitialLoaderDefinition)
        // Four dependencies, each resolved by the matching constructor parameter type when the
        // view model is created. Single dependencies among them are shared, while Factory ones are
        // new for this view model.
        val latestEarthquakesViewModelDefinition = BeanDefinition<LatestEarthquakesViewModel>(
                "",
                LatestEarthquakesViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            LatestEarthquakesViewModel(get(),get(),get(),get())
        }
        )
        definitions.add(latestEarthquakesViewModelDefinition)
        // A new use case is made each time it is injected, so two view models never share one.
        val homeFeedUseCaseDefinition = BeanDefinition<HomeFeedUseCase>(
                "",
                HomeFeedUseCase::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            HomeFeedUseCase(get())
        }
        )
        definitions.add(homeFeedUseCaseDefinition)
        val homeFeedViewModelDefinition = BeanDefinition<HomeFeedViewModel>(
                "",
                HomeFeedViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            HomeFeedViewModel(get(),get(),get(),get())
        }
        )
        definitions.add(homeFeedViewModelDefinition)
        // Has no dependencies, so requesting it costs only a constructor call.
        val phoneEmergencyViewModelDefinition = BeanDefinition<PhoneEmergencyViewModel>(
                "",
                PhoneEmergencyViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = { PhoneEmergencyViewModel() }
        )
        definitions.add(phoneEmergencyViewModelDefinition)
        // PreferencesViewModel and PreferencesV3ViewModel are separate types with separate
        // definitions, so each must be requested by its own class.
        val preferencesViewModelDefinition = BeanDefinition<PreferencesViewModel>(
                "",
                PreferencesViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            PreferencesViewModel(get(),get())
        }
        )
        definitions.add(preferencesViewModelDefinition)
        val preferencesV3ViewModelDefinition = BeanDefinition<PreferencesV3ViewModel>(
                "",
                PreferencesV3ViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            PreferencesV3ViewModel(get(),get())
        }
        )
        definitions.add(preferencesV3ViewModelDefinition)
        // Four collaborators, resolved by parameter type when the view model is built.
        val reportsSasmexViewModelDefinition = BeanDefinition<ReportsSasmexViewModel>(
                "",
                ReportsSasmexViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            ReportsSasmexViewModel(get(),get(),get(),get())
        }
        )
        definitions.add(reportsSasmexViewModelDefinition)
        // Like PhoneEmergencyViewModel, it is built with no injected collaborators.
        val simulacrumViewModelDefinition = BeanDefinition<SimulacrumViewModel>(
                "",
                SimulacrumViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = { SimulacrumViewModel() }
        )
        definitions.add(simulacrumViewModelDefinition)
        // Three constructor dependencies, resolved by parameter type at construction; a new set of
        // Factory dependencies comes with each view model.
        val notificationsViewModelDefinition = BeanDefinition<NotificationsViewModel>(
                "",
                NotificationsViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            NotificationsViewModel(get(),get(),get())
        }
        )
        definitions.add(notificationsViewModelDefinition)
        val profileViewModelDefinition = BeanDefinition<ProfileViewModel>(
                "",
                ProfileViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            ProfileViewModel(get(),get(),get())
        }
        )
        definitions.add(profileViewModelDefinition)
        val editProfileViewModelDefinition = BeanDefinition<EditProfileViewModel>(
                "",
                EditProfileViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            EditProfileViewModel(get(),get(),get(),get())
        }
        )
        definitions.add(editProfileViewModelDefinition)
        // Two dependencies resolved by parameter type, with a new use case per request. It is
        // declared after ReportsSasmexViewModel, which does not matter for resolution.
        val reportsSasmexUseCaseDefinition = BeanDefinition<ReportsSasmexUseCase>(
                "",
                ReportsSasmexUseCase::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            ReportsSasmexUseCase(get(),get())
        }
        )
        definitions.add(reportsSasmexUseCaseDefinition)
        // A Single, so one AdsKeys object is shared by every consumer for the container's
        // lifetime.
        val adsKeysDefinition = BeanDefinition<AdsKeys>(
                "",
                AdsKeys::class,
        kind = Kind.Single,
            isEager = false,
            allowOverride = false,
        definition = { AdsKeys() }
        )
        definitions.add(adsKeysDefinition)
        // Built per request with the Android context and the shared LocationRepository, so places
        // it reads or writes go through the same repository as LocationStrategy.
        val searchPlaceStrategyDefinition = BeanDefinition<SearchPlaceStrategy>(
                "",
                SearchPlaceStrategy::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val androidContext = androidContext()
            val placeRepository: LocationRepository = get()
            SearchPlaceStrategy(androidContext, placeRepository)
        }
        )
        definitions.add(searchPlaceStrategyDefinition)
        // A new PurchaseSource per request, built directly with the Android context.
        val purchaseSourceDefinition = BeanDefinition<PurchaseSource>(
                "",
                PurchaseSource::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            PurchaseSource(androidContext())
        }
        )
        definitions.add(purchaseSourceDefinition)
        // Because PurchaseSource is a Factory, each PurchaseRepository receives its own new data
        // source; two repositories never share one.
        val purchaseRepositoryDefinition = BeanDefinition<PurchaseRepository>(
                "",
                PurchaseRepository::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            val dataSource: PurchaseSource = get()
            PurchaseRepository(dataSource)
        }
        )
        definitions.add(purchaseRepositoryDefinition)
        // A Factory built with the Android context and one dependency resolved by its second
        // parameter's type. Any Factory types reached through that dependency are created fresh
        // for this manager.
        val purchaseManagerDefinition = BeanDefinition<PurchaseManager>(
                "",
                PurchaseManager::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            PurchaseManager(androidContext(),get())
        }
        )
        definitions.add(purchaseManagerDefinition)
        // Three collaborators resolved by parameter type; as a Factory, each request brings a new
        // view model and new Factory dependencies.
        val addPlacesViewModelDefinition = BeanDefinition<AddPlacesViewModel>(
                "",
                AddPlacesViewModel::class,
        kind = Kind.Factory,
            isEager = false,
            allowOverride = false,
        definition = {
            AddPlacesViewModel(get(),get(),get())
        }
        )
        // The last registration. Every definition above becomes resolvable only after this module
        // is loaded into the container.
        definitions.add(addPlacesViewModelDefinition)
}
