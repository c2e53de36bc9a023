package com.welvavo.earhquake.dependencies.config

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class AppConfigRepositoryImpl : AppConfigRepository {

    // Instancia de FirebaseRemoteConfig
    private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        // Created on first read, after initConfigManager has initialized the default FirebaseApp
        // that getInstance needs.
        FirebaseRemoteConfig.getInstance()
    }

    // Función para inicializar Firebase y configurar Remote Config
    override fun initConfigManager(context: Context) {
        // Inicializar Firebase
        FirebaseApp.initializeApp(context)

        // Obtener la instancia de FirebaseRemoteConfig
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // 60 * 60 = 3600 seconds, so fetches within one hour of the last one are served from
        // cache.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60) // 1 hora
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Obtener los valores remotos
        firebaseRemoteConfig.fetch(60 * 60) // Intervalo de 1 hora
            .addOnCompleteListener { task ->
                FirebaseRemoteConfig.getInstance()
                // A failed fetch leaves the previously activated values in place for the getters.
                if (task.isSuccessful) {
                    firebaseRemoteConfig.activate()
                }
            }
    }

    // Obtener la última versión de código remoto
    override fun getLastVersionCodeRemote(): Long {
        // Returns 0 when the key has no remote or default value.
        return firebaseRemoteConfig.getLong("last_version_code_remote")
    }

    // Obtener el título de la actualización
    override fun getTitleUpdate(): String {
        return firebaseRemoteConfig.getString("dialog_title_remote")
    }

    // Obtener el mensaje de la actualización
    override fun getMessageUpdate(): String {
        return firebaseRemoteConfig.getString("dialog_message_remote")
    }
}
