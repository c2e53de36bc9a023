/*
 * Gives every bottom sheet dialog built on this class the app's bottom sheet theme.
 */
package com.welvavo.earhquake.base

import com.welvavo.earhquake.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

}
