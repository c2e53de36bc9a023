package com.welvavo.earhquake.dependencies.notification

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepositoryImpl
import com.microsoft.appcenter.crashes.Crashes

class FlashlightController(private val context: Context) {

    private val analyticsRepository : AnalyticsRepositoryImpl by lazy { AnalyticsRepositoryImpl(context) }
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Throws at construction when the device reports no cameras.
     */
    private val cameraId = cameraManager.cameraIdList[0] // Primera cámara de la lista

    /**
     * Runs the blinking on the Looper of the thread that constructs this controller.
     */
    private val handler = Handler() // Handler para ejecutar tareas repetidas
    private var isFlashOn = false // Estado de la linterna

    /**
     * Each run toggles the torch and reschedules itself, giving 500 ms on and 500 ms off.
     */
    private val flashRunnable = object : Runnable {
        override fun run() {
            try {
                isFlashOn = !isFlashOn // Cambia el estado del flash
                cameraManager.setTorchMode(cameraId, isFlashOn) // Enciende o apaga la linterna

                // Programa el siguiente cambio después del intervalo
                handler.postDelayed(this, INTERVAL_MILLIS)
            } catch (e: Exception) {
                // No further run is posted after a failure, so blinking stops.
                Crashes.trackError(e, mapOf(METHOD_KEY to START_FLASHING), null)
            }
        }
    }

    fun startFlashing() {
        analyticsRepository.trackEvent(START_FLASHING)
        handler.post(flashRunnable) // Inicia el parpadeo
    }

    fun stopFlashing() {
        // Callbacks are removed before the torch is switched off so a pending run cannot turn it
        // back on.
        handler.removeCallbacks(flashRunnable) // Detiene el parpadeo
        try {
            analyticsRepository.trackEvent(STOP_FLASHING)
            cameraManager.setTorchMode(cameraId, false) // Asegúrate de apagar la linterna
        } catch (e: Exception) {
            Crashes.trackError(e, mapOf(METHOD_KEY to STOP_FLASHING), null)
        }
    }

    companion object {
        const val INTERVAL_MILLIS = 500L
        const val START_FLASHING = "startFlashing"
        const val STOP_FLASHING = "stopFlashing"
        const val METHOD_KEY = "method"
    }
}
