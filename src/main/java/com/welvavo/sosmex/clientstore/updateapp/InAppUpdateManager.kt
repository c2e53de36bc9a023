package com.welvavo.sosmex.clientstore.updateapp

interface InAppUpdateManager {

    /**
     * Asks the store whether a newer version of the app is available.
     */
    fun checkNewVersionApp()
}
