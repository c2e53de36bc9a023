/*
 * Holds the magnitude cut-offs and maps a magnitude to its category.
 */
package com.welvavo.earhquake.utils

import com.welvavo.earhquake.utils.ScaleIndicator.EXTREME
import com.welvavo.earhquake.utils.ScaleIndicator.LIGHT
import com.welvavo.earhquake.utils.ScaleIndicator.MODERATE
import com.welvavo.earhquake.utils.ScaleIndicator.STRONG

object ScaleIndicatorHelper {
    const val THRESHOLD_FOR_LIGHT = 3.5
    const val THRESHOLD_FOR_MODERATE = 5.0
    const val THRESHOLD_FOR_STRONG = 7.0
    const val THRESHOLD_FOR_EXTREME = 7.1

    /**
     * Bounds are inclusive up to 5.0 and exclusive at 7.0: 3.5 gives LIGHT, 5.0 MODERATE, 6.9
     * STRONG, 7.0 EXTREME. ALL is never returned.
     */
    fun fromMagnitude(magnitude: Double): ScaleIndicator {
        return when {
            magnitude <= THRESHOLD_FOR_LIGHT -> LIGHT
            magnitude <= THRESHOLD_FOR_MODERATE -> MODERATE
            magnitude < THRESHOLD_FOR_STRONG -> STRONG
            else -> EXTREME
        }
    }
}
