/*
 * Drives the messaging service directly with built messages, finds the notification each one posts
 * and opens the screen its tap would open. receive creates a new service per message, looks the
 * notification up under the id the caller expects and checks that its channel matches the
 * message's android_channel_id before returning the saved tap intent. The one test handles an
 * earthquake, a news item and an alert in that order, under ids 1, 2 and 3. It then checks the
 * alert's volume change across three looper seconds, and finally starts the backend and waits for
 * the new token's registration to be logged.
 */
package com.fenvevo.sismos_v2.io.services

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.home.DetalleActivity
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FireBaseMessaginServiceTest {

    /**
     * The Robolectric application, whose notification, audio and package manager services every
     * check below reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Receives a message and gives the tap of the notification it posts under [id]. */
    private fun receive(id: Int, data: Map<String, String>): Intent {
        // setupService runs onCreate before the message arrives; the sender passed to the builder
        // is arbitrary, and only the data map carries content.
        Robolectric.setupService(FireBaseMessaginService::class.java)
            .onMessageReceived(RemoteMessage.Builder("server").setData(data).build())
        // If the service posted under another id, this lookup comes back empty and the channel
        // check fails.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
        assertEquals(data["android_channel_id"], notification.channelId)
        // savedIntent is the Intent inside the PendingIntent, so the test can build the target
        // activity with exactly the extras a tap would deliver.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun earthquakeNewsAndAlertOpenTheirScreensAndANewTokenRegistersTheDevice() {
        // data_extra is a JSON string; its detalles field becomes the map marker title checked two
        // lines down.
        val quake = receive(1, mapOf("android_channel_id" to "default_avisos", "click_action" to "NAVEGAR_SISMO",
            "body" to "Sismo M 6.1", "data_extra" to """{"detalles":"14 km al SUR de ACAPULCO, GRO","laltitud":"17.01","longitud":"-99.87","magnitud":6.1,"fecha":"2024-09-19T13:14:00"}"""))
        val detail = Robolectric.buildActivity(DetalleActivity::class.java, quake).setup().get()
        assertEquals(listOf("14 km al SUR de ACAPULCO, GRO"), detail.googleMap.markers.map { it.title })

        val news = receive(2, mapOf("android_channel_id" to "default_avisos", "click_action" to "NAVEGAR_NOTICIA",
            "body" to "Simulacro nacional", "data_extra" to """{"titulo":"Simulacro nacional","link":"http://127.0.0.1/news/7"}"""))
        // Resolving through the package manager checks that the manifest routes this intent to the
        // news screen, not only that a class name was set.
        assertEquals(NoticiaDetalleActivity::class.java.name, app.packageManager.resolveActivity(news, 0)?.activityInfo?.name)
        val article = Robolectric.buildActivity(NoticiaDetalleActivity::class.java, news).setup().get()
        assertEquals("http://127.0.0.1/news/7", shadowOf(article.findViewById<WebView>(R.id.mwebView)).lastLoadedUrl)

        val audio = app.getSystemService(AudioManager::class.java)
        // The volume starts at 1 so that the restored value can be told apart from the maximum the
        // alert sets.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0)
        val alert = receive(3, mapOf("android_channel_id" to "alerta_remoto", "click_action" to "NAVEGAR_ALARMA_DETALLE",
            "body" to "Alerta sísmica", "data_extra" to """{"info":"Alerta en la costa de Guerrero","guid":"g-7","magnitud":"7.1","isAlarm":true}"""))
        // The alert's sound plays at full volume; the user's volume comes back after it.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
        // Moving the looper clock three seconds lets the delayed restore run; the test expects it
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
        val screen = Robolectric.buildActivity(DetalleAlertaActivity::class.java, alert).setup().get()
        idle()
        assertEquals("Alerta en la costa de Guerrero", screen.findViewById<TextView>(R.id.tvUbicacion).text.toString())

        Backend.start()
        val log = mutableListOf<String>()
        // This tree collects every logged message, so the registration's result line can be polled
        // for.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
        })
        Robolectric.setupService(FireBaseMessaginService::class.java).onNewToken("token-1")
        // The server's reply arrives on another thread; waitFor keeps idling the main looper for
        // up to ten seconds until a line appears.
        assertEquals("agregarDispositivo: HTTP 200", waitFor { log.firstOrNull() })
        Timber.uprootAll()
    }
}
