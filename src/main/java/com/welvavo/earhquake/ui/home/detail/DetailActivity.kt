/*
 * Hosts a single detail screen chosen from the intent that launched it. A NavigationTypeView
 * extra, written by getIntent, is mapped by handleNavigationView to the matching fragment. Without
 * that extra, handleIntent reads notification actions instead: either an earthquake stored as JSON
 * under the data extra, or separate alert fields. Fragments are added through navigateFragment
 * only on a fresh start. The Communication methods let those fragments toggle this activity's
 * toolbar.
 */
package com.welvavo.earhquake.ui.home.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.alert.AlertDetailFragment
import com.welvavo.earhquake.ui.base.BaseActivity
import com.welvavo.earhquake.ui.home.detailreport.ReportDetailFragment
import com.welvavo.earhquake.ui.home.earthquake.all.AllEarthquakesFragment
import com.welvavo.earhquake.ui.home.earthquake.detail.DetailEarthquakeFragment
import com.welvavo.earhquake.ui.home.earthquake.home.HomeEarthquakeFragment
import com.welvavo.earhquake.ui.home.legal.LegalFragment
import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyFragment
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumDetailFragment
import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumFragment
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.visible
import java.io.Serializable

class DetailActivity : BaseActivity(), Communication {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // A restored activity already holds the screen the intent opened.
        if (savedInstanceState == null) initView()
    }

    override fun initView() {
        // An intent with no extras at all shows nothing.
        intent.extras?.let {
            if (it.containsKey(EXTRA_NAVIGATION_VIEW)) {
                val navigation = intent.getSerializableExtra(EXTRA_NAVIGATION_VIEW)
                // A value of any other type becomes null through the safe cast and ends in the
                // else branch, so no fragment is shown.
                handleNavigationView(navigation as? NavigationTypeView)
            } else {
                handleIntent()
            }
        }
    }

    private fun handleIntent() {
        val currentIntent = intent

        // If this action arrives without the data extra, it falls through the alert check below,
        // and nothing is shown.
        if (currentIntent.action == "NAVEGAR_SISMO") {
            if (currentIntent.extras?.containsKey(EXTRA_DATA) == true){
                val sismo =
                    Sismo.fromJson(intent.extras?.get(EXTRA_DATA).toString())
                // This reuses the navigation path, so the earthquake detail opens with
                // fromNotification set to true.
                handleNavigationView(NavigationTypeView.DetailEarthquake(sismo))
                return
            }
        }

        if (currentIntent.action == "NAVEGAR_ALARMA_DETALLE") {

            // A missing string extra becomes an empty string and a missing sound flag becomes
            // false, so the alert is always built.
            val earthquakeAlert = EarthquakeAlert(
                currentIntent.getStringExtra(EXTRA_MAGNITUDE).orEmpty(),
                currentIntent.getStringExtra(EXTRA_LOCATION).orEmpty(),
                currentIntent.getStringExtra(EXTRA_DATE).orEmpty(),
                currentIntent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty(),
                currentIntent.getBooleanExtra(EXTRA_REQUIRES_SOUND, false)
            )

            navigateFragment(
                AlertDetailFragment.newInstance(
                    earthquakeAlert
                )
            )
        }
    }

    private fun handleNavigationView(type: NavigationTypeView?) {
        // Each branch creates a new fragment from the payload of that type. DetailEarthquake
        // always passes fromNotification = true, even when it comes from getIntent rather than a
        // notification. Null or an unlisted type reaches else and leaves the screen empty.
        when (type) {
            is NavigationTypeView.LatestEarthquakes -> navigateFragment(HomeEarthquakeFragment.newInstance())
            is NavigationTypeView.SearchByDate -> navigateFragment(HomeEarthquakeFragment.newInstance(type.date))
            is NavigationTypeView.DetailEarthquake -> navigateFragment(
                DetailEarthquakeFragment.newInstance(
                    type.earthquake,
                    fromNotification = true
                )
            )
            is NavigationTypeView.DetailAlert -> navigateFragment(AlertDetailFragment.newInstance(type.earthquakeAlert))
            is NavigationTypeView.Simulacrum -> navigateFragment(SimulacrumFragment.newInstance())
            is NavigationTypeView.SimulacrumDetail -> navigateFragment(
                SimulacrumDetailFragment.newInstance(
                    type.date
                )
            )
            is NavigationTypeView.EmergencyPhones -> navigateFragment(PhoneEmergencyFragment.newInstance())
            is NavigationTypeView.AllEarthquakes -> navigateFragment(AllEarthquakesFragment.newInstance())
            is NavigationTypeView.ReportDetailSasmex -> navigateFragment(
                ReportDetailFragment.newInstance(
                    type.report
                )
            )
            is NavigationTypeView.Legal -> navigateFragment(LegalFragment.newInstance(type.legalEnum))

            else -> Unit
        }
    }

    override fun hideToolbar() {
        // Does nothing when getToolbar returns null.
        getToolbar()?.gone()

    }

    override fun showToolbar() {
        getToolbar()?.visible()
    }

    companion object {

        private const val EXTRA_DATA = "data_extra"

        private const val EXTRA_NAVIGATION_VIEW = "navigation_view"

        /**
         * These keys hold the alert fields that handleIntent reads for the alert detail action.
         */
        private const val EXTRA_REQUIRES_SOUND = "requiresSound"
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_MAGNITUDE = "magnitude"
        private const val EXTRA_DATE = "date"
        private const val EXTRA_LOCATION = "location"

        fun getIntent(context: Context, type: NavigationTypeView): Intent {
            val intent = Intent(context, DetailActivity::class.java)
            // The cast selects the Serializable overload of putExtra and throws ClassCastException
            // if the given subtype is not Serializable. initView reads the value back with
            // getSerializableExtra.
            intent.putExtra(EXTRA_NAVIGATION_VIEW, type as Serializable)
            return intent
        }

        fun startActivity(context: Context, type: NavigationTypeView) {
            context.startActivity(getIntent(context, type))
        }
    }

}
