/*
 * Holds LIMIT_CONTACTS, a shared compile-time constant set to three.
 */
package com.welvavo.sosmex.emergencysdk.ui

object CommonConstants {
    const val LIMIT_CONTACTS = 3
}
