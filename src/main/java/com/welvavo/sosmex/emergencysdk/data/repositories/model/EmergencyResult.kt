/*
 * A two-state outcome with no payload: the emergency action either succeeded or failed.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.model

sealed class EmergencyResult {
    object OnSuccess : EmergencyResult()
    object OnFailed : EmergencyResult()
}
