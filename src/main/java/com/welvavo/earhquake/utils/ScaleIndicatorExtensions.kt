/*
 * Filters earthquakes into a new list by category; the source list is never changed, and matching
 * items keep their order.
 */
@file:JvmName("ScaleIndicatorKt")

package com.welvavo.earhquake.utils

import com.welvavo.earhquake.utils.ScaleIndicator.ALL
import com.welvavo.earhquake.utils.ScaleIndicator.STRONG
import com.welvavo.earhquake.utils.ScaleIndicatorHelper.THRESHOLD_FOR_EXTREME
import com.welvavo.earhquake.utils.ScaleIndicatorHelper.THRESHOLD_FOR_MODERATE
import com.welvavo.earhquake.utils.ScaleIndicatorHelper.THRESHOLD_FOR_STRONG
import com.welvavo.main.Sismo
import com.welvavo.sosmex.lib.extensions.orZero

fun List<Sismo>.makeFilter(scaleIndicator: ScaleIndicator): List<Sismo> {
    return mutableListOf<Sismo>().let {
        when (scaleIndicator) {
            // ALL copies every earthquake unchanged.
            ALL -> {
                it.addAll(this)
                it
            }
            // STRONG keeps magnitudes from 5.0 to 7.0 inclusive, so 5.0 and 7.0 both pass while
            // 4.9 does not.
            STRONG -> {
                mutableListOf<Sismo>().let { sismos ->
                    this.forEach {
                        if (it.magnitud?.toDouble().orZero() in THRESHOLD_FOR_MODERATE..THRESHOLD_FOR_STRONG) {
                            sismos.add(it)
                        }
                    }
                    it.addAll(sismos)
                    it
                }
            }
            else -> {
                mutableListOf<Sismo>().let { sismos ->
                    this.forEach {
                        if (it.magnitud?.toDouble().orZero() >= THRESHOLD_FOR_EXTREME) {
                            sismos.add(it)
                        }
                    }
                    it.addAll(sismos)
                    it
                }
            }
        }
    }
}
