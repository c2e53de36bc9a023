/*
 * Builds the settings screen from R.xml.settings and passes changes of three preferences to
 * PreferencesViewModel, while a fourth preference opens the system notification settings.
 * onCreatePreferences must inflate the XML before initView looks preferences up by key. A key that
 * is missing, or whose preference has another type, leaves its field null, and the safe calls then
 * skip it. Change events arrive in onPreferenceChange, which routes them by key.
 */
package com.welvavo.earhquake.ui.home.preferences

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.welvavo.earhquake.R
import org.koin.android.viewmodel.ext.android.getViewModel

class PreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    /**
     * Only assigned in initView, so onPreferenceChange can use it only after onCreatePreferences
     * has run.
     */
    private lateinit var viewModel: PreferencesViewModel
    private var prefSendEarthquake: SwitchPreference? = null
    private var prefSendMagnitud: ListPreference? = null
    private var prefSendNews: SwitchPreference? = null
    private var prefSoundEarthquake: Preference? = null

    /**
     * These keys must match the keys in the settings XML, or findPreference returns null.
     */
    companion object {
        const val KEY_SEND_EARTHQUAKES = "pref_envio"
        const val KEY_SEND_NEWS = "pref_noticias"
        const val KEY_SEND_MAGNITUDE = "pref_magnitud"
        const val KEY_SOUND_EARTHQUAKE = "pref_sound_earthquake_report"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
        initView()
    }

    private fun initView() {
        viewModel = getViewModel()

        prefSendEarthquake = findPreference<Preference>(KEY_SEND_EARTHQUAKES) as? SwitchPreference
        prefSendNews = findPreference<Preference>(KEY_SEND_NEWS) as? SwitchPreference
        prefSendMagnitud = findPreference<Preference>(KEY_SEND_MAGNITUDE) as? ListPreference
        prefSoundEarthquake = findPreference<Preference>(KEY_SOUND_EARTHQUAKE)

        prefSendEarthquake?.onPreferenceChangeListener = this
        prefSendNews?.onPreferenceChangeListener = this
        prefSendMagnitud?.onPreferenceChangeListener = this

        prefSoundEarthquake?.setOnPreferenceClickListener {
            openNotificationSettings()
            true
        }
    }

    /**
     * Switch values arrive as Boolean, and the list value is passed on as text. Returning true
     * lets the preference store the new value in every case, including keys not handled here.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        preference?.key?.let {
            when (it) {
                KEY_SEND_EARTHQUAKES -> viewModel.onSendEarthquake(newValue as Boolean)
                KEY_SEND_NEWS -> viewModel.onSendNews(newValue as Boolean)
                // The string template turns the value into text, so a null value becomes "null".
                KEY_SEND_MAGNITUDE -> viewModel.onSendMagnitude("$newValue")
            }
        }

        return true
    }

    /**
     * Android O and later have a per-app notification settings screen. Earlier versions fall back
     * to the app details page, addressed by a package: URI.
     */
    private fun openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + requireContext().packageName)
            startActivity(intent)
        }
    }
}
