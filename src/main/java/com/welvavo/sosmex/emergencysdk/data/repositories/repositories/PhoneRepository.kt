/*
 * Contract for looking up a region's country code and parsing numbers into validated objects.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.repositories

import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

interface PhoneRepository {
    fun countryCodeByRegion(region: String): Int
    fun parsePhone(number: String, region: String): PhoneNumber?
}
