/*
 * Assembles the dependency graph with Koin; getApplicationModule returns one module in which
 * looking up any listed type runs its definition. Factories build a new object on every lookup,
 * and singles build once and then hand out that object. viewModel entries tie each instance to the
 * requesting screen's ViewModelStore, so it outlives configuration changes. Definitions resolve
 * their own dependencies when looked up, not when declared, so line order only matters for a type
 * declared twice.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.NotificationsRepository
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ads.AdsKeys
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.WeplanProvider
import com.welvavo.earhquake.dependencies.notification.NotificationChannelManager
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.data.datasource.PurchaseSource
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import com.welvavo.earhquake.dependencies.search.SearchPlaceStrategy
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
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.ui.login.signup.SignUpContract
import com.welvavo.earhquake.ui.splash.contract.SplashContract
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.fenvevo.sismos_v2.io.api.service.APIService
import com.fenvevo.sismos_v2.repository.FirebaseTokenManager
import com.fenvevo.sismos_v2.repository.FirebaseTokenManagerImpl
import com.fenvevo.sismos_v2.repository.PurchaseRespositoryImpl
import com.fenvevo.sismos_v2.repository.UserUpgradeRepository
import com.fenvevo.sismos_v2.repository.WeplanRepository
import com.fenvevo.sismos_v2.repository.WeplanRepositoryImpl
import com.fenvevo.sismos_v2.ui.base.HomePresenter
import com.fenvevo.sismos_v2.ui.base.HomePresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvavo.main.dao.SismoDao
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.fenvevo.sismos_v2.repository.PurchaseRepository as FenvevoPurchaseRepository

/**
 * The one module the application starts: the bindings of [ApplicationModule] and
 * [NetModuleDefinition], then one entry per definition class of this package. A type given twice
 * (the network stack) takes the later, fuller definition: the Retrofit with the RxJava2 adapter
 * that the Single calls need.
 */
fun getApplicationModule(): Module = module(override = true) {
    // These go in first, so moving this line below a later declaration of the same type would flip
    // which definition wins under override = true.
    ApplicationModule(koinContext).definitions.forEach { declare(it) }
    // Its return value is not kept; any bindings it adds go through the module handed to it.
    NetModuleDefinition(this)
    factory<HttpLoggingInterceptor>(definition = HttpLoggingInterceptorProvider)
    // A single, so every lookup gets the same Cache object.
    single<Cache>(definition = CacheProvider(this))
    // One OkHttpClient for the process, so its connection pool and interceptors are shared by all
    // lookups.
    single<OkHttpClient>(definition = OkHttpClientProvider(this))
    single<SismoDao>(definition = SismoDaoProvider(this))
    // A factory, so each lookup builds a new Retrofit even though the OkHttpClient above is a
    // single.
    factory<Retrofit>(definition = RetrofitProvider(this))

    // A single, so every screen and repository that asks for UserRepository gets the same object.
    single<UserRepository>(definition = UserRepositoryProvider(this))
    factory<AnalyticsRepository>(definition = AnalyticsRepositoryProvider(this))
    factory<StoreFeatureConfig>(definition = StoreFeatureConfigProvider)
    factory<AdsKeys>(definition = AdsKeysFactory)
    factory<AdNativeLoader>(definition = AdNativeLoaderDefinition(this))
    factory<AdInterstitialLoader>(definition = AdInterstitialLoaderDefinition(this))
    factory<WeplanProvider>(definition = WeplanProviderDefinition(this))
    factory<GeocodingManager>(definition = GeocodingManagerProvider(this))
    factory<LocationRepository>(definition = LocationRepositoryFactory(this))
    // Each lookup gets a separate SearchPlaceStrategy, so the object that receives
    // onActivityResult must be the one whose placeResult is observed.
    factory<SearchPlaceStrategy>(definition = SearchPlaceStrategyFactory(this))
    factory<NotificationsRepository>(definition = NotificationsRepositoryFactory(this))
    factory<NotificationChannelManager>(definition = NotificationChannelManagerDefinition(this))
    // The data source and repository are factories, while PurchaseManager below is a single that
    // keeps whatever it received at its first lookup.
    factory<PurchaseSource>(definition = PurchaseSourceFactory(this))
    factory<PurchaseRepository>(definition = PurchaseRepositoryProvider(this))
    single<PurchaseManager>(definition = PurchaseManagerProvider(this))

    // Each lookup of a presenter or use case gets a new object.
    factory<SplashContract.Presenter>(definition = SplashPresenterDefinition(this))
    factory<SignInContract.UseCase>(definition = SignInUseCaseDefinition(this))
    factory<SignInContract.Presenter>(definition = SignInPresenterDefinition(this))
    factory<SignUpContract.Presenter>(definition = SignUpPresenterDefinition(this))
    factory<ForgotPasswordContract.Presenter>(definition = ForgotPasswordPresenterDefinition(this))

    factory<HomeUseCase>(definition = HomeUseCaseDefinition(this))
    factory<LatestEarthquakesUseCase>(definition = LatestEarthquakesUseCaseDefinition(this))
    factory<HomeFeedUseCase>(definition = HomeFeedUseCaseFactory(this))
    factory<FeedUseCase>(definition = FeedUseCaseDefinition(this))
    factory<ReportsSasmexUseCase>(definition = ReportsSasmexUseCaseFactory(this))

    // A viewModel entry hands back the existing instance while the owning screen's ViewModelStore
    // keeps it, and builds a new one otherwise.
    viewModel<HomeViewModel>(definition = HomeViewModelDefinition(this))
    viewModel<LatestEarthquakesViewModel>(definition = LatestEarthquakesViewModelFactory(this))
    viewModel<HomeFeedViewModel>(definition = HomeFeedViewModelFactory(this))
    viewModel<EditProfileViewModel>(definition = EditProfileViewModelFactory(this))
    viewModel<FeedViewModel>(definition = FeedViewModelDefinition(this))
    viewModel<NotificationsViewModel>(definition = NotificationsViewModelFactory(this))
    viewModel<PhoneEmergencyViewModel>(definition = PhoneEmergencyViewModelFactory)
    viewModel<AddPlacesViewModel>(definition = AddPlacesViewModelProvider(this))
    viewModel<PreferencesViewModel>(definition = PreferencesViewModelFactory(this))
    viewModel<PreferencesV3ViewModel>(definition = PreferencesV3ViewModelFactory(this))
    viewModel<ProfileViewModel>(definition = ProfileViewModelFactory(this))
    viewModel<ReportsSasmexViewModel>(definition = ReportsSasmexViewModelFactory(this))
    viewModel<SimulacrumViewModel>(definition = SimulacrumViewModelFactory)

    // The older front end (com.fenvevo.sismos_v2)
    single<APIService> {
        // Builds its own Retrofit with only the Gson converter and no client set. Retrofit
        // therefore creates a default OkHttpClient, and the Cache and OkHttpClient singles above
        // are not used for these calls.
        Retrofit.Builder().baseUrl(com.fenvevo.sismos_v2.BuildConfig.CONTROLLER_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(APIService::class.java)
    }
    // Both arguments are resolved once, at first lookup; get() takes whichever definition matches
    // the first parameter's type.
    single<FirebaseTokenManager> { FirebaseTokenManagerImpl(get(), androidContext()) }
    single<WeplanRepository> {
        // The Firebase objects come from their own getInstance singletons, not from this module.
        WeplanRepositoryImpl(androidContext(), FirebaseRemoteConfig.getInstance(), FirebaseAnalytics.getInstance(androidContext()))
    }
    // A factory, so every lookup builds a new presenter with freshly resolved dependencies.
    factory<HomePresenter> { HomePresenterImpl(get(), get()) }
    // Declared without a type argument, so it is looked up as UserUpgradeRepository itself.
    single { UserUpgradeRepository(androidContext()) }
    // The import alias keeps this type apart from the purchase PurchaseRepository declared above.
    // They are different types, so neither overrides the other.
    factory<FenvevoPurchaseRepository> { PurchaseRespositoryImpl(get()) }
}
