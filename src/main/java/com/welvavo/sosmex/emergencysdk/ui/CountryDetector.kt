package com.welvavo.sosmex.emergencysdk.ui

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryDetector(private val context: Context) {

    /**
     * ISO alpha-2 code, upper case: the SIM's country, else the network's, else the device locale's;
     * default only when none of them is known.
     */
    fun getDetectedCountry(default: String): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(
            telephonyManager?.simCountryIso,
            telephonyManager?.networkCountryIso,
            Locale.getDefault().country
        ).firstOrNull { !it.isNullOrBlank() }?.uppercase(Locale.ROOT) ?: default
    }
}
