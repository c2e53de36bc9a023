package com.fenvevo.sismos_v2.ui.home

import android.os.Looper
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.fenvevo.sismos_v2.BuildConfig
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.io.data.model.Usuario
import com.fenvevo.sismos_v2.testing.Backend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset

/** What the older front end's screens home opens need in their tests: a signed-in user, the server, waiting. */
object HomeTestKit {

    /** Signs up a new account on the stand-in server and stores it as the signed-in user. */
    fun signIn(): Usuario {
        Backend.start()
        val email = "ana${System.nanoTime()}@example.com"
        val reply = post("registrar", """{"nombre":"Ana López","email":"$email","password":"secreta1","notificado":1}""")
        val user = Usuario().apply {
            webId = reply.getInt("idUsuario"); nombre = "Ana López"; this.email = email
        }
        SqlHelper(RuntimeEnvironment.getApplication()).addUsuario(user)
        return user
    }

    /** Home of the signed-in user, with its feed loaded. */
    fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    fun post(path: String, json: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.CONTROLLER_BASE_URL + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.CONTROLLER_BASE_URL + path).build()
    ).execute().use { it.body!!.string() }

    /** An earthquake of today, the month the local store shows. */
    fun quake(place: String, lat: Double, lon: Double, magnitude: Double) = Sismo().apply {
        token = "t-$place"; detalles = place; laltitud = "$lat"; longitud = "$lon"; magnitud = magnitude
        fecha = "${LocalDate.now(ZoneOffset.UTC)}T10:00:00"
    }

    /** The text of the latest toast, plain or FancyToast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** The phone's media store takes the shared picture (its first one, as Robolectric numbers them). */
    fun mediaStore() = shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(
        Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")) { ByteArrayOutputStream() }

    /** The phone plays the app's sounds (Robolectric's player knows no media by itself). */
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] gives a value (server replies come on OkHttp's threads). */
    fun <T> waitFor(done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
