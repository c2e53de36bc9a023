/*
 * Tests the news list and the notification inbox against the Backend. Because articles cannot be
 * fetched, each news row shows the item's own title. Tapping a row's see-details button opens
 * NoticiaDetalleActivity, whose WebView loads the second item's URL. Tapping the third inbox row
 * starts a share chooser carrying that notification's text. The h1000dp qualifier makes the screen
 * tall enough for every row to be laid out as a child, which texts and childCount rely on.
 */
package com.fenvevo.sismos_v2.ui.home.news

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity
import com.fenvevo.sismos_v2.ui.home.notifications.NotificacionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class NoticiasActivityTest {

    /**
     * Reads the label from each bound child only.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun newsOpenTheirArticleAndANotificationIsShared() {
        Backend.start()
        val news = Robolectric.buildActivity(NoticiasActivity::class.java).setup().get()
        val list = news.findViewById<RecyclerView>(R.id.recyclerNoticias)
        // The articles' pages can't be read here, so each row shows the news item's own title.
        assertEquals(listOf("Sismo de magnitud 6.0 se sintió en Oaxaca y Chiapas", "Sin daños tras el sismo de magnitud 5.4 en Guerrero",
            "Así funciona la alerta sísmica en la Ciudad de México"),
            waitFor { list.texts(R.id.tvTitulo).takeIf { it.size == 3 && it.none(String::isEmpty) } })

        // Child 1 is the second news item.
        list.getChildAt(1).findViewById<TextView>(R.id.btnVerDetalles).performClick()
        // The detail activity is built from the recorded intent so it receives the item's URL
        // extra.
        val article = Robolectric.buildActivity(NoticiaDetalleActivity::class.java, shadowOf(news).nextStartedActivity).setup().get()
        assertEquals("http://127.0.0.1/news/2", shadowOf(article.findViewById<WebView>(R.id.mwebView)).lastLoadedUrl)

        val inbox = Robolectric.buildActivity(NotificacionActivity::class.java).setup().get()
        val rows = inbox.findViewById<RecyclerView>(R.id.recyclerNotificacion)
        // Waits until all three notifications are bound as rows.
        waitFor { rows.takeIf { it.childCount == 3 } }
        rows.getChildAt(2).performClick()
        // The chooser wraps the share intent in EXTRA_INTENT; its EXTRA_TEXT holds the
        // notification message.
        val share = shadowOf(inbox).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Revisa tu plan familiar de protección civil", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
