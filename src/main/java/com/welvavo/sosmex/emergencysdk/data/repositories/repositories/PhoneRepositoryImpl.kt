/*
 * Parses phone numbers with libphonenumber for a region. parsePhone keeps only digits, parses
 * them, and returns the number only when its country code equals the region's and its national
 * part is long enough. Parse exceptions and rejected numbers both give null.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.repositories

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

class PhoneRepositoryImpl(
    private val phoneNumberUtils: PhoneNumberUtil,
) : PhoneRepository {

    override fun countryCodeByRegion(region: String) =
        phoneNumberUtils.getCountryCodeForRegion(region)

    override fun parsePhone(number: String, region: String) = runCatching {
        phoneNumberUtils.parse(number.cleanNumber(), region)
    }.map {
        when (isValidPhone(countryCode = countryCodeByRegion(region), phoneNumber = it)) {
            true -> it
            else -> null
        }
    }.getOrNull()

    /**
     * Length counts digits of the numeric national number, so a 7-digit number like 5512345 fails.
     */
    private fun isValidPhone(countryCode: Int, phoneNumber: PhoneNumber) =
        phoneNumber.countryCode == countryCode &&
                phoneNumber.nationalNumber.toString().length >= MIN_LENGTH_PHONE

    private fun String.cleanNumber() = toCharArray().filter { it.isDigit() }.joinToString("")

    companion object {
        const val MIN_LENGTH_PHONE = 8
    }
}
