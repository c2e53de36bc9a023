/*
 * Constants for the contact database's file name and schema version.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase

object SdkDataBaseConfiguration {
    const val NAME = "emergency_sdk_contacts_database"
    const val LATEST_VERSION = 1
}
