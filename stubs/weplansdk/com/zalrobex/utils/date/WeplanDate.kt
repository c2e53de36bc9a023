// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// a point in time, as epoch millis, and the clock that stamps the SDK's rows.
package com.zalrobex.utils.date

class WeplanDate(val millis: Long)

object WeplanDateUtils {
    fun nowMillis(): Long = System.currentTimeMillis()
}
