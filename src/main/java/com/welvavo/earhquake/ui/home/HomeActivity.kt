/*
 * Hosts the app's main screen: a fragment container for the home feed and other sections, a row of
 * tab icons, and a profile menu shown as a bottom sheet. onCreate first wires HomeViewModel, whose
 * LiveData drive the screen through handleStateView and handleShowOnboarding, and then initView
 * sets up the update manager, the purchase manager, the sheet and the click listeners.
 * onBoardingState decides at start whether the onboarding slider opens; the slider's result goes
 * back to the view model, and a ShowHome state then routes any push-notification action and checks
 * for an app update. Every menu and tab click goes through onClick, and most of them swap the
 * fragment and hide the sheet.
 */
package com.welvavo.earhquake.ui.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.ActivityMainBinding
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.ui.home.base.HomeViewModel
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.home.earthquake.all.AllEarthquakesFragment
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakeCommunication
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedFragment
import com.welvavo.earhquake.ui.home.emergency.EmergencyFragment
import com.welvavo.earhquake.ui.home.faq.FrequentQuestionsFragment
import com.welvavo.earhquake.ui.home.informationEarthquake.InformationEarthquakeFragment
import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.earhquake.ui.home.notifications.NotificationsFragment
import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyFragment
import com.welvavo.earhquake.ui.home.preferences.PreferencesV3Fragment
import com.welvavo.earhquake.ui.home.profile.ProfileFragment
import com.welvavo.earhquake.ui.home.purchase.PurchaseActivity
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumFragment
import com.welvavo.earhquake.ui.login.LoginActivity
import com.welvavo.earhquake.ui.model.HomeViewState
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.slider.SliderActivity
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.navigatePassArguments
import com.welvavo.earhquake.utils.removeFragment
import com.welvavo.earhquake.utils.scheduleAlarm
import com.welvavo.earhquake.utils.showActionDialog
import com.welvavo.earhquake.utils.showDisclaimerDialog
import com.welvavo.earhquake.utils.typeAccount
import com.welvavo.earhquake.utils.extensions.isDarkModeOn
import com.welvavo.main.User
import com.welvavo.sosmex.clientstore.ratemyapp.RateMyAppManager
import com.welvavo.sosmex.clientstore.updateapp.InAppUpdateDataManager
import com.welvavo.sosmex.clientstore.updateapp.InAppUpdateManager
import com.welvavo.sosmex.lib.extensions.openActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject as koinInject
import org.koin.android.viewmodel.ext.android.getViewModel

/**
 * Hilt generates Hilt_HomeActivity on top of PurchaseNotifierActivity, so this activity gets Hilt
 * injection plus that base; Koin supplies the view model and the two config and rating fields
 * alongside it.
 */
@AndroidEntryPoint(PurchaseNotifierActivity::class)
class HomeActivity : Hilt_HomeActivity(), View.OnClickListener, HomeCommunication {

    /**
     * The binding is looked up from the view with id dl_home_navigation, so it is only usable
     * after setContentView in onCreate.
     */
    private val binding by viewBinding(ActivityMainBinding::bind, R.id.dl_home_navigation)
    /**
     * The lateinit fields are set in onCreate (initViewModel, then initView); any access before
     * that throws.
     */
    private lateinit var viewModel: HomeViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var appUpdateManager: InAppUpdateManager
    private val storeFeatureConfig: StoreFeatureConfig by koinInject()
    private val rateMyAppManager: RateMyAppManager by koinInject()
    /**
     * True when onCreate received a saved state, so the launch intent's action has already been
     * handled by an earlier instance.
     */
    private var isRecreated = false

    /**
     * Evaluated on each call, so it finds the first currently attached fragment implementing
     * LatestEarthquakeCommunication, or null if none is attached right now.
     */
    private val earthQuakeCommunication: () -> LatestEarthquakeCommunication? = {
        supportFragmentManager.fragments.filterIsInstance<LatestEarthquakeCommunication>().firstOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // savedInstanceState is non-null only when the activity is restored, for example after the
        // night-mode toggle recreates it.
        isRecreated = savedInstanceState != null
        // LiveData delivers to the observers registered here only once the activity is started, so
        // initView has already set appUpdateManager and the sheet before handleStateView can run.
        initViewModel()
        initView()
    }

    override fun initView() {
        initAppUpdateManager()
        initPurchaseManager()
        // The title and version strings are joined with no separator, so any spacing must come
        // from the strings themselves.
        binding.containerProfile.tvVersionAppMenu.text =
            "%s%s".format(getString(R.string.title_version), getString(R.string.version_name))

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.containerProfile))
        // The profile menu starts hidden; the navigation icon and the back key both depend on this
        // state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Resetting the icon here also covers swipes and the hide in onStop, which do not
                // touch the icon themselves.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.ivNavigation.setImageResource(R.drawable.ic_menu_v3)
                } else {
                    // Any state other than hidden, including dragging and settling, asks for user
                    // data, so one opening can trigger several requests; the answer comes back as
                    // ShowUserData.
                    viewModel.requestUseData()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        initListeners()
        startRateMyApp()
    }

    private fun initAppUpdateManager() {
        appUpdateManager = InAppUpdateDataManager(this).apply {
            // Observing the lifecycle lets the update manager follow the activity's start and stop
            // without calls from here.
            lifecycle.addObserver(this)
            // When the manager's complete-update alert is confirmed, the lambda finishes the
            // update through the same manager.
            showAlertForCompleteUpdateCallback {
                this.completeUpdate()
            }
        }
    }

    private fun initPurchaseManager() {
        // The purchase manager gets this activity and this listener, and is also registered as a
        // lifecycle observer.
        purchaseManager.also {
            it.provideActivity(this)
            it.attachPurchaseListener(this)
            lifecycle.addObserver(it)
        }
    }

    private fun handlePushNotificationDeepLink() {
        val intentActions = listOf(
            "NAVEGAR_ALARMA_DETALLE",
            "NAVEGAR_SISMO",
            "NAVEGAR_NOTIFICACION",
        )
        // A null or empty action, as on a plain launch, only shows the home feed.
        if (!intent.action.isNullOrEmpty()) {
            when {
                (intent.action == "NAVEGAR_NOTIFICACION") -> {
                    navigateHome()
                    navigateFragment(NotificationsFragment.newInstance())
                }

                (intent.action in intentActions) -> {
                    // The home feed is placed first so the opened screen sits on top of it; for
                    // example the action NAVEGAR_SISMO shows HomeFeedFragment and then starts
                    // DetailActivity.
                    navigateHome()
                    navigatePassArguments(DetailActivity::class.java)
                }

                else -> navigateHome()
            }
        } else {
            navigateHome()
        }
    }

    private fun navigateHome() {
        // Passes backStack = false, unlike the default true used by
        // navigateFragmentAndCloseDrawer.
        navigateFragment(HomeFeedFragment.newInstance(), backStack = false)
    }

    private fun initListeners() {
        // Every view registered here is dispatched by id in onClick; a new menu entry needs both a
        // line here and a branch there.
        binding.apply {
            containerProfile.ivIconMoonPurple.setOnClickListener(this@HomeActivity)
            containerProfile.tvHomeMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvEarthquakeMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvSimulacrumMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvSettingsMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvEmergencyNumberMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvLogoutMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvContactsEmergencyMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvPrivacyPolicyMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvInfographicEarthquakesMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvTermsConditionsMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvAboutMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvReviewAppMenu.setOnClickListener(this@HomeActivity)
            containerProfile.tvMyProfile.setOnClickListener(this@HomeActivity)
            containerProfile.tvTypeAccount.setOnClickListener(this@HomeActivity)
            containerProfile.tvShowOnboardingAgain.setOnClickListener(this@HomeActivity)
            ivHome.setOnClickListener(this@HomeActivity)
            ivSimulacrum.setOnClickListener(this@HomeActivity)
            ivSos.setOnClickListener(this@HomeActivity)
            ivNotifications.setOnClickListener(this@HomeActivity)
            containerProfile.tvFrecuentQuestionsMenu.setOnClickListener(this@HomeActivity)
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the activity is destroyed; the open count is
     * raised before the review flow is tried, so this launch is counted.
     */
    private fun startRateMyApp() = lifecycleScope.launch {
        rateMyAppManager.increaseAppOpen()
        rateMyAppManager.tryShowReviewFlow(this@HomeActivity)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setToolBar()
        // The icon toggles the sheet: hidden goes to collapsed and shows the close icon, any other
        // state hides it and shows the menu icon.
        binding.ivNavigation.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.ivNavigation.setImageResource(R.drawable.ic_btn_close_bottom_sheet)
            } else {
                hideBottomSheet()
                binding.ivNavigation.setImageResource(R.drawable.ic_menu_v3)
            }
        }
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        viewModel.run {
            homeViewState.observe(this@HomeActivity) {
                handleStateView(it)
            }
            genericViewSate.observe(this@HomeActivity) {
                handleLoadingStateView(it)
            }
            onBoardingState.observe(this@HomeActivity) {
                handleShowOnboarding(it)
            }
            // The strategy receives the activity before its own onCreate is called.
            userProviderStrategy.provideAuthActivity(this@HomeActivity)
            userProviderStrategy.onCreate()
            verifyUserAlreadyShowIntro()
            updateTokenNotifications()
        }
    }

    override fun performGotoHome() {
        // Simulating a tap on the home tab sends the call through onClick, which swaps in the home
        // feed and hides the menu.
        binding.ivHome.performClick()
    }

    private fun handleShowOnboarding(showOnBoarding: Boolean) {
        if (showOnBoarding) {
            showAppIntro()
        } else {
            // When no onboarding is needed, the screen continues exactly as for a ShowHome state.
            handleStateView(HomeViewState.ShowHome)
        }
    }

    /**
     * Función para manejar el estado de los views del home
     * @param homeViewState: Estado de la ui del home
     */
    internal fun handleStateView(homeViewState: HomeViewState) {
        when (homeViewState) {
            is HomeViewState.ShowUserData -> showUserData(homeViewState.user)
            is HomeViewState.ShowOnBoarding -> showAppIntro()
            is HomeViewState.OnSuccessLogOut -> onLogoutSuccess()
            is HomeViewState.ScheduleSimulacrum -> scheduleAlarm(homeViewState.timeMillis)
            is HomeViewState.InvalidSimulacrumData -> snackBarBuilder.showError(getString(R.string.error_simulacrum_hour_set))
            is HomeViewState.ShowHome -> {
                // The deep link is handled only on a fresh creation, since restored fragments
                // already hold the screens it opened. A restored activity with an empty container
                // (the night-mode toggle removes the map fragment first) gets home again.
                if (!isRecreated) handlePushNotificationDeepLink()
                else if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) navigateHome()
                // The update check runs only on ShowHome, after the onboarding decision, so it
                // does not compete with the slider.
                appUpdateManager.checkNewVersionApp()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onClick(view: View) {
        // Each branch matches one or more view ids; for example ivSos and tvContactsEmergencyMenu
        // both open EmergencyFragment.
        when (view.id) {
            binding.ivHome.id,
            binding.containerProfile.tvHomeMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = HomeFeedFragment.newInstance())
            binding.ivSos.id,
            binding.containerProfile.tvContactsEmergencyMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = EmergencyFragment.newInstance())
            binding.containerProfile.tvEarthquakeMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = AllEarthquakesFragment.newInstance())
            binding.containerProfile.tvSimulacrumMenu.id,
            binding.ivSimulacrum.id ->
                navigateFragmentAndCloseDrawer(fragment = SimulacrumFragment.newInstance())
            binding.containerProfile.tvEmergencyNumberMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = PhoneEmergencyFragment.newInstance())
            binding.containerProfile.tvSettingsMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = PreferencesV3Fragment.newInstance())
            binding.ivNotifications.id ->
                navigateFragmentAndCloseDrawer(fragment = NotificationsFragment.newInstance())
            binding.containerProfile.tvPrivacyPolicyMenu.id ->
                launchDetailActivity(
                    NavigationTypeView.Legal(LegalEnum.PRIVACY)
                )
            binding.containerProfile.tvTermsConditionsMenu.id ->
                launchDetailActivity(
                    NavigationTypeView.Legal(LegalEnum.TERMS_CONDITIONS)
                )
            binding.containerProfile.tvAboutMenu.id -> {
                // The sheet is hidden before the disclaimer dialog appears over the screen.
                hideBottomSheet()
                showDisclaimerDialog {
                }
            }
            binding.containerProfile.tvInfographicEarthquakesMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = InformationEarthquakeFragment.newInstance())
            // This branch leaves the sheet open, but onStop hides it once PurchaseActivity covers
            // this screen.
            binding.containerProfile.tvTypeAccount.id  ->
                openActivity<PurchaseActivity>()
            binding.containerProfile.tvShowOnboardingAgain.id -> showAppIntro()
            binding.containerProfile.tvReviewAppMenu.id -> openPlayStore(this)
            binding.containerProfile.tvLogoutMenu.id -> onLogout()
            binding.containerProfile.tvMyProfile.id ->
                navigateFragmentAndCloseDrawer(fragment = ProfileFragment.newInstance())
            binding.containerProfile.tvFrecuentQuestionsMenu.id ->
                navigateFragmentAndCloseDrawer(fragment = FrequentQuestionsFragment.newInstance())
            binding.containerProfile.ivIconMoonPurple.id -> {
                // Changing the night mode recreates the activity, so the map fragment is removed
                // first. Any attached fragment may be the map, and none needs to be attached.
                removeHomeMapFragment()
                // The mode is flipped from the current one: with dark mode on, night mode is
                // turned off, and otherwise it is turned on, which recreates the activity.
                if (isDarkModeOn) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            }
        }
    }

    /**
     * Función para navegar entre los fragments y cerrar el menu de opciones
     * @param fragment: Fragment a lanzar del home
     * @param backStack: Valor de backStack para la navegación
     */
    private fun navigateFragmentAndCloseDrawer(fragment: Fragment, backStack: Boolean = true) {
        // The fragment is swapped before the sheet is hidden; the sheet callback then resets the
        // navigation icon.
        navigateFragment(fragment = fragment, backStack = backStack)
        hideBottomSheet()
    }

    /**
     * Función para lanzar la vista de detalle de informativos de la app
     * @param navigationTypeView: Clase que contiene los tipos de
     * navegación en el detalle de los informativos
     */
    private fun launchDetailActivity(navigationTypeView: NavigationTypeView) {
        DetailActivity.startActivity(this, navigationTypeView)
    }

    /**
     * Función para mostrar los datos del usuario
     */
    private fun showUserData(user: User) {
        binding.containerProfile.tvUserName.text = user.name
    }

    /**
     * Función para remover el fragment del mapa
     */
    private fun removeHomeMapFragment() {
        // Takes the first attached fragment implementing MapKit.OnMapReadyCallback; with none
        // attached nothing is removed.
        val homeMapFragment = supportFragmentManager.fragments.firstOrNull { it is MapKit.OnMapReadyCallback }
        if (homeMapFragment is MapKit.OnMapReadyCallback) {
            removeFragment(homeMapFragment)
        }
    }

    /**
     * Función para mostrar el alerta de logout
     */
    private fun onLogout() {
        showActionDialog(
            title = R.string.title_alert_logout,
            message = R.string.message_logout
        ) {
            // The value given by the dialog's action goes to sendLogOut; success comes back as
            // OnSuccessLogOut and is handled in onLogoutSuccess.
            viewModel.sendLogOut(it)
        }
    }

    /**
     * Función para realizar la navegación a loginActivity y cerrar la activity principal
     */
    private fun onLogoutSuccess() {
        Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK together with CLEAR_TASK clears the whole task, so back from the login
            // screen cannot return to any earlier screen; finish ends this activity as well.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.also {
            startActivity(it)
            finish()
        }
    }

    /**
     * Función para mostrar el onboarding de la app
     */
    private fun showAppIntro() {
        // The result arrives in onActivityResult under REQUEST_CODE_SLIDER.
        startActivityForResult(Intent(this, SliderActivity::class.java), REQUEST_CODE_SLIDER)
    }

    /**
     * Función para abrir la vista de la tienda para escribir una reseña
     * @param context: Variable del context
     */
    private fun openPlayStore(context: Context?) {
        // A null context does nothing.
        if (context != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // The store URI is uriToReview with the package name appended directly, so the
                // config value must end where the package name starts.
                intent.data = Uri.parse(storeFeatureConfig.uriToReview + context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Función para ocultar los layout del bottomsheet del home activity
     */
    private fun hideBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onBackPressed() {
        // Back first closes an open menu, and only a second back, with the menu hidden, leaves the
        // screen.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
            super.onBackPressed()
        else hideBottomSheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SLIDER) {
            // Only RESULT_OK counts as completed; any other result, such as leaving the slider
            // with back, passes false.
            viewModel.notifyUseCompleteConfiguration(resultCode == Activity.RESULT_OK)
        }
    }

    override suspend fun verifyPurchaseAvailable() {
        // The subscription check runs first; its result goes to the view model, the menu label and
        // any attached latest-earthquake fragment.
        val hasActiveSubscription = purchaseManager.verifyPurchaseAvailable()
        viewModel.notifyUserIsPro(hasActiveSubscription)
        val typeAccount = typeAccount(hasActiveSubscription)
        binding.containerProfile.tvTypeAccount.text = typeAccount
        val frag = earthQuakeCommunication()
        // With no such fragment attached, only the menu label is updated.
        frag?.showTypeAccount(typeAccount)
    }

    companion object {
        const val REQUEST_CODE_SLIDER = 10
        const val DELAY_FOR_PURCHASE_VERIFICATION = 2000L
    }

    override fun onStop() {
        super.onStop()
        // Hiding the sheet on stop means the menu is closed when the user comes back, and the
        // callback restores the menu icon.
        hideBottomSheet()
    }
}
