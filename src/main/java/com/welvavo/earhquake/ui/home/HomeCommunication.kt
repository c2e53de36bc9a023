/*
 * Declares one parameterless callback, performGotoHome, for implementers to provide.
 */
package com.welvavo.earhquake.ui.home

interface HomeCommunication {
    fun performGotoHome()
}
