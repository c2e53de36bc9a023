/*
 * Hosts the main screen, where a drawer and a bottom navigation bar send taps to one shared
 * handler that swaps fragments in place, starts other activities or opens confirmation dialogs.
 * onCreate sets the layout, registers this activity with the injected presenter, binds the drawer
 * header views and pushes the home fragment. onPostCreate then attaches the toolbar's drawer
 * toggle. The presenter answers through the PerfilView callbacks, which fill the header with the
 * user's name, email and picture or end the session by returning to login.
 */
package com.fenvevo.sismos_v2.ui.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.model.Usuario
import com.fenvevo.sismos_v2.ui.base.HomePresenter
import com.fenvevo.sismos_v2.ui.base.HomePresenterImpl
import com.fenvevo.sismos_v2.ui.base.LocationBaseActivity
import com.fenvevo.sismos_v2.ui.fragments.reportsasmex.ReportsSasmexFragment
import com.fenvevo.sismos_v2.ui.home.contacts.ContactoActivity
import com.fenvevo.sismos_v2.ui.home.faq.FAQActivity
import com.fenvevo.sismos_v2.ui.home.last.UltimosActivity
import com.fenvevo.sismos_v2.ui.home.notifications.NotificacionActivity
import com.fenvevo.sismos_v2.ui.home.phoneEmergency.PhoneEmergencyActivity
import com.fenvevo.sismos_v2.ui.home.profile.HomeFragment
import com.fenvevo.sismos_v2.ui.home.tutorial.TutorialActivity
import com.fenvevo.sismos_v2.ui.login.LoginActivity
import com.fenvevo.sismos_v2.ui.settings.personaldata.PersonalDataFragment
import com.fenvevo.sismos_v2.ui.settings.preferences.PreferencesFragment
import com.fenvevo.sismos_v2.ui.settings.simulacrum.SimulacrumActivity
import com.fenvevo.sismos_v2.utils.vibrate
import com.fenvevo.sismos_v2.utils.widgets.DialogHelper

import dialog.listeners.InvitationConfirmListener
import dialog.listeners.LegalOptionsListener
import dialog.listeners.LogoutConfirmListener

import org.koin.android.ext.android.inject

/**
 * Acts as its own listener for header clicks and for both navigation menus, and as the
 * HomeCommunication target through which onNotificationAccessEnabled is invoked.
 */
class HomeActivity : LocationBaseActivity(), HomePresenterImpl.PerfilView,
        View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener,
        HomeCommunication {

    /**
     * Assigned in initView and read by closeDrawerIfOpen, onBackPressed and onPostCreate, so none
     * of them may run before initView or the lateinit access throws.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var userName: TextView
    private lateinit var email: TextView
    private lateinit var userProfile: ImageView
    /**
     * Other code may read it, but only initView assigns it, and it stays null until then.
     */
    var subscriptionText: TextView? = null
        private set


    /**
     * Koin resolves this lazily on first access, and setPresenter in onCreate is that first
     * access.
     */
    val presenter: HomePresenter by inject()

    /**
     * Closes without animation (false), unlike the animated close on back, and runs after each
     * navigation choice that leaves this screen or replaces the fragment.
     */
    private fun closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false)
        }
    }

    private fun showLegalOptions() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.text_choose_option)
        // setItems reports taps by position, so the listener sees privacy policy at 0 and terms at
        // 1; reordering this array changes what each tap does.
        val acciones = arrayOf<CharSequence>(getString(R.string.privacy_policy), getString(R.string.termins_conditions))
        builder.setItems(acciones, LegalOptionsListener(this))
        val dialog = builder.create()
        dialog.show()
    }

    override fun initView() {
        drawerLayout = findViewById(R.id.dl_home_navigation)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(this)
        navigationView.setNavigationItemSelectedListener(this)

        // Every header view is looked up in the drawer's first header view.
        userName = navigationView.getHeaderView(0).findViewById(R.id.tv_user_name_nav)
        email = navigationView.getHeaderView(0).findViewById(R.id.tv_user_email_nav)
        userProfile = navigationView.getHeaderView(0).findViewById(R.id.iv_user_profile)
        subscriptionText = navigationView.getHeaderView(0).findViewById(R.id.tv_user_subscription)
        val version = navigationView.getHeaderView(0).findViewById<TextView>(R.id.tv_version_name)
        val userSettings = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.iv_user_settings)
        userSettings.setOnClickListener(this)

        // The two strings are joined with no separator, so any space between the label and the
        // version must be part of title_version.
        version.text = String.format("%s%s", getString(R.string.title_version), getString(R.string.version_name))
    }

    private fun showLogoutDialog() {
        val dialogHelper = DialogHelper(this)
        vibrate(500)
        // Html.fromHtml renders markup in the confirmation text, and the listener is attached
        // after show and receives this activity.
        dialogHelper.show(getString(R.string.title_logout), Html.fromHtml(getString(R.string.estas_seguro_sesion)))
        dialogHelper.setListener(LogoutConfirmListener(this))
    }


    private fun showInvitationDialog() {
        val dialogHelper = DialogHelper(this)
        vibrate(500)
        dialogHelper.show(getString(R.string.title_invitation_sosmex), getString(R.string.description_invitation_sosmex))
        dialogHelper.setListener(InvitationConfirmListener(this))
    }

    override fun setListeners() {

    }


    /**
     * While the drawer is open, back only closes it, with animation; the activity is left only
     * when the drawer is already closed.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START, true)
        else
            super.onBackPressed()
    }

    /**
     * initView registers this listener only on the header settings icon, so any other id falls
     * through and nothing happens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_user_settings -> {
                pushFragment(PersonalDataFragment.newInstance(), PersonalDataFragment.TAG, false, true)
                closeDrawerIfOpen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView looks up its views in this layout, so the layout must be set first.
        setContentView(R.layout.activity_home)
        setPresenter()
        initView()
        // Runs on every onCreate, and savedInstanceState is not consulted before the push.
        pushFragment(HomeFragment.newInstance(), HomeFragment.TAG, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onLogoutSuccess() {
        // Logs a logout event with no parameters, opens login and finishes this activity, so back
        // does not return to the signed-out home.
        mFirebaseAnalytics.logEvent("logout", null)
        startActivityAsync(LoginActivity::class.java, true)
        finish()
    }

    /**
     * Handles both the drawer and the bottom bar. Only the home, preferences and reports entries
     * return true, which marks the item as selected; every other branch returns false and leaves
     * the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_all_ssn -> {
                // Built as an explicit Intent because it carries the mostrar_todos extra, while
                // the other launches pass only a class to startActivityAsync.
                val intent = Intent(this, DetalleActivity::class.java)
                intent.putExtra("mostrar_todos", true)
                startActivity(intent)
                closeDrawerIfOpen()
            }
            R.id.nav_emergency_contacts -> {
                startActivityAsync(ContactoActivity::class.java)
                closeDrawerIfOpen()
            }
            R.id.nav_emergency_phone -> {
                startActivityAsync(PhoneEmergencyActivity::class.java)
                closeDrawerIfOpen()

            }
            R.id.nav_emergency_simulacro -> {
                startActivityAsync(SimulacrumActivity::class.java)
                closeDrawerIfOpen()
            }
            R.id.nav_faq -> {
                startActivityAsync(FAQActivity::class.java)
                closeDrawerIfOpen()

            }
            R.id.nav_home -> {
                pushFragment(HomeFragment.newInstance(), HomeFragment.TAG, false, true)
                closeDrawerIfOpen()
                return true
            }
            R.id.nav_last_ssn -> {
                startActivityAsync(UltimosActivity::class.java)
                closeDrawerIfOpen()

            }


            // The logout, invitation and purchase entries leave the drawer open, unlike the
            // others.
            R.id.nav_logout -> {
                showLogoutDialog()
            }
            R.id.nav_preferences -> {
                pushFragment(PreferencesFragment.newInstance(), PreferencesFragment.TAG, false)
                closeDrawerIfOpen()
                return true
            }
            R.id.nav_reports_sasmex -> {
                pushFragment(ReportsSasmexFragment.newInstance(), ReportsSasmexFragment.TAG, false, true)
                closeDrawerIfOpen()
                return true
            }
            R.id.nav_search_by_date -> {
                showPickerAsync()
                closeDrawerIfOpen()
            }
            R.id.nav_sosmex -> {
                showInvitationDialog()
            }
            R.id.nav_validate_purchase -> {
                sendPurchase()
            }
        }
        return false
    }

    /**
     * Called through HomeCommunication once notification access is on; it calls
     * presenter.initWeplanSdk and then sends the access event.
     */
    override fun onNotificationAccessEnabled() {
        presenter.initWeplanSdk()
        sendEventEnabledAccessNotification()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notificacion -> startActivityAsync(NotificacionActivity::class.java)
            R.id.action_legal -> {
                showLegalOptions()
            }
        }

        // Always defers to super after handling the item, so the value returned is the base
        // class's.
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // setToolBar must run first because the toggle is built from toolbar; syncState runs here,
        // after any restored drawer state, so the icon matches it.
        setToolBar()
        val toggle = ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                0,
                0
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * A null picture falls back to the bundled default drawable, so a previous user's bitmap is
     * never left showing.
     */
    override fun onUsuarioLoaded(currentUsuario: Usuario, perfilPicture: Bitmap?) {
        userName.text = currentUsuario.nombre
        email.text = currentUsuario.email
        if (perfilPicture != null)
            userProfile.setImageBitmap(perfilPicture)
        else
            userProfile.setImageResource(R.drawable.ic_perfil_man)
    }

    /**
     * Registers this activity as the presenter's view and is called from onCreate before initView.
     */
    override fun setPresenter() {
        presenter.register(this)
    }

    /**
     * Resolves the string resource id and shows the text as a toast, the same way as the String
     * overload below.
     */
    override fun showAlertError(mensaje: Int) {
        super.showToast(getString(mensaje), true)
    }

    override fun showFullScreenAd() {
        requestInterstitial(true)
    }


    override fun showProgressDialog() {
        super.showProgressDialog(false)
    }


    override fun showTutorialSlider() {
        startActivityAsync(TutorialActivity::class.java)
    }

    override fun showAlertError(mensaje: String) {
        super.showToast(mensaje, true)
    }

    override fun getActivityInstance(): Activity = this
}
