/*
 * Maps notification channel ids to raw sound resources; lookup by id returns null when no entry
 * matches.
 */
package com.welvavo.earhquake.dependencies.notification

import com.welvavo.earhquake.R

enum class ChannelSound(val id: String, val sound: Int) {
    HIGH("alert_high", R.raw.alert_high),
    MODERATE("alert_moderate", R.raw.alert_moderate),
    LIGHT("alert_light", R.raw.alert_light),
    /**
     * Both simulation entries share one sound; only the id differs.
     */
    SIMULACRUM("simulacro_remoto", R.raw.simulacro),
    SIMULACRUM_LOCAL("simulacro", R.raw.simulacro),
    DEFAULT("default_avisos", R.raw.aviso);

    companion object {
        fun findByChannelId(id: String): ChannelSound? {
            return values().find { it.id == id }
        }
    }
}
