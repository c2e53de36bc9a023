package com.welvavo.earhquake.dependencies.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.welvavo.earhquake.R
import com.welvavo.earhquake.utils.extensions.notificationAttributes
import com.welvavo.earhquake.utils.extensions.soundUri

/**
 * Sealed class que define todos los tipos de canales de notificación
 * disponibles en la aplicación.
 *
 * @property id Identificador único del canal.
 * @property nameResId Recurso string con el nombre visible del canal.
 * @property importance Nivel de importancia del canal (NotificationManager.IMPORTANCE_*).
 * @property configure Función de configuración adicional específica para cada canal.
 */
sealed class ChannelType(
    val id: String,
    val nameResId: Int,
    val importance: Int,
    val configure: NotificationChannel.(Context) -> Unit = {}
) {
    /**
     * Canal para alertas sísmicas de alta prioridad
     */
    object AlertHigh : ChannelType(
        id = "alert_high",
        nameResId = R.string.channel_name_alerta,
        importance = NotificationManager.IMPORTANCE_HIGH,
        configure = {
            setDescription(it.getString(R.string.channel_alerta_high_description))
            enableLights(true)
            enableVibration(true)
            // Vibración más intensa para alta prioridad
            vibrationPattern = longArrayOf(0, 500, 1000, 500, 1000)
            setSound(
                it.soundUri(ChannelSound.HIGH.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal para alertas sísmicas de prioridad moderada
     */
    object AlertModerate : ChannelType(
        id = "alert_moderate",
        nameResId = R.string.channel_name_alerta,
        importance = NotificationManager.IMPORTANCE_HIGH,
        configure = {
            setDescription(it.getString(R.string.channel_alerta_moderate_description))
            enableLights(true)
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 400, 800, 400, 800)
            setSound(
                it.soundUri(ChannelSound.MODERATE.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal para alertas sísmicas de baja prioridad
     */
    object AlertLight : ChannelType(
        id = "alert_light",
        nameResId = R.string.channel_name_alerta,
        importance = NotificationManager.IMPORTANCE_HIGH,
        configure = {
            setDescription(it.getString(R.string.channel_alerta_light_description))
            enableLights(true)
            enableVibration(true)
            // Vibración patrón estándar para baja prioridad
            vibrationPattern = longArrayOf(0, 300, 600, 300, 600)
            setSound(
                it.soundUri(ChannelSound.LIGHT.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal para simulacros de alerta remotos
     */
    object SimulacrumRemote : ChannelType(
        id = "simulacro_remoto",
        nameResId = R.string.channel_name_simulacro,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        configure = {
            setDescription(it.getString(R.string.channel_simulacrum_description))
            enableLights(true)
            enableVibration(true)
            setSound(
                it.soundUri(ChannelSound.SIMULACRUM.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal para simulacros de alerta locales
     */
    object SimulacrumLocal : ChannelType(
        id = "simulacro",
        nameResId = R.string.channel_name_simulacro_local,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        configure = {
            setDescription(it.getString(R.string.channel_simulacrum_local_description))
            enableLights(true)
            enableVibration(true)
            setSound(
                it.soundUri(ChannelSound.SIMULACRUM_LOCAL.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal por defecto para información general
     */
    object DefaultNotification : ChannelType(
        id = "default_avisos",
        nameResId = R.string.channel_name_default,
        importance = NotificationManager.IMPORTANCE_HIGH,
        configure = {
            setDescription(it.getString(R.string.channel_name_default_description))
            enableLights(true)
            enableVibration(true)
            setSound(
                it.soundUri(ChannelSound.DEFAULT.sound),
                notificationAttributes()
            )
        }
    )

    /**
     * Canal para alertas remotas antiguas
     */
    object AlertLegacy : ChannelType(
        id = "alerta_remoto",
        nameResId = R.string.channel_name_alerta,
        importance = NotificationManager.IMPORTANCE_HIGH,
        configure = {
            setDescription(it.getString(R.string.channel_alerta_description))
            enableLights(true)
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 300, 600, 300, 600)
            setSound(
                it.soundUri(ChannelSound.LIGHT.sound),
                notificationAttributes()
            )
        }
    )
}
