/*
 * Contract for deciding whether a user name must be edited.
 */
package com.welvavo.sosmex.lib.handler

interface UserValidator {

    fun requiresEdition(userName: String): Boolean
}
