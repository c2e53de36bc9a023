/*
 * Contract for reading and setting an already-saved flag.
 */
package com.welvavo.usertype

interface PreferencesManagerSafety {
    fun alreadySaved(): Boolean
    fun isAlreadySaved(saved: Boolean)
}
