/*
 * Callback through which an implementer receives an account-type string.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

interface LatestEarthquakeCommunication {
    fun showTypeAccount(account: String)
}
