/*
 * Format a parsed number as text; e.g. country code 52, national 5512345678 gives "52 5512345678".
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.repositories

import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

val PhoneNumber.nationalPhoneNumberString
    get() = nationalNumber.toString()

val PhoneNumber.fullPhoneNumberString
    get() = "$countryCode $nationalNumber"
