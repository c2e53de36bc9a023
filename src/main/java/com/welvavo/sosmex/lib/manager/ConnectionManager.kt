package com.welvavo.sosmex.lib.manager

interface ConnectionManager {

    /**
     * Whether the device has a connected network right now.
     */
    fun hasConnection(): Boolean
}
