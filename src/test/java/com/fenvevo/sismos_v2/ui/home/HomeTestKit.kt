package com.fenvevo.sismos_v2.ui.home

import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.testing.idle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset

/** What the tests of the screens home opens need besides OlderFrontEndTesting. */
object HomeTestKit {

    /** Home of the signed-in user, with its feed loaded. */
    fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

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
}
