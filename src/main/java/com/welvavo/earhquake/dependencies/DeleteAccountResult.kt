/*
 * Outcome of account deletion: either a prior login is needed, or success.
 */
package com.welvavo.earhquake.dependencies

sealed class DeleteAccountResult {
    object LoginBefore : DeleteAccountResult()
    object Success : DeleteAccountResult()
}
