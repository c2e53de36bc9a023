/*
 * Stores and reads whether the user is pro, using the application's session manager under a single
 * key.
 */
package com.fenvevo.sismos_v2.repository

import android.content.Context
import com.fenvevo.sismos_v2.ApplicationBase

open class UserUpgradeRepository(
    val context: Context?
) {
    /**
     * Taken from the application once, when the repository is constructed.
     */
    private val sessionManager = ApplicationBase.get(context).manager
    fun isUserPro(): Boolean {
        // This literal matches KEY_USER_IS_PRO, so it reads what updateUserIsPro writes.
        return sessionManager.get("is_pro")
    }

    fun updateUserIsPro(isPro: Boolean) {
        sessionManager.add(KEY_USER_IS_PRO, isPro)
    }

    companion object {
        private const val KEY_USER_IS_PRO = "is_pro"
    }
}
