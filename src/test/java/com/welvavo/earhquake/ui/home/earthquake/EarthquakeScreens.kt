package com.welvavo.earhquake.ui.home.earthquake

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.skydoves.androidveil.VeilRecyclerFrameView
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.profile.ProfileArea
import com.welvavo.main.User
import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient
import org.koin.standalone.StandAloneContext

/** A signed-in user who has seen the onboarding opens the app's home. */
fun openHome(premium: Boolean = false): HomeActivity {
    StandAloneContext.koinContext.get<UserRepository>().apply {
        add(User(name = "Ana", webId = 7, email = "ana@example.com"))
        appIntroShow(true)
        setPro(premium)
    }
    return ProfileArea.home()
}

inline fun <reified T : Fragment> HomeActivity.shown(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().last()

/** The visible texts under a view, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOfNotNull(text.toString().trim().takeIf { it.isNotEmpty() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

val Fragment.list: VeilRecyclerFrameView get() = requireView().findViewById(R.id.recycleLatest)

private fun Fragment.rowViews(): List<View> = list.getRecyclerView().let { rv ->
    (0 until rv.childCount).map { rv.getChildAt(it) }
}

/** The rows the list shows, as one text each. */
fun Fragment.rows(): List<String> = rowViews().map { it.texts().joinToString(" | ") }

/** The first row showing [text]. */
fun Fragment.row(text: String): View = rowViews().first { row -> row.texts().any { text in it } }

/** The places of the earthquakes the rows show, in order. */
fun Fragment.places(): List<String> = rows().mapNotNull { row -> PLACES.firstOrNull { it in row } }

/** Where the five earthquakes of the sample data happened, newest first. */
val PLACES = listOf("JUCHITAN", "COALCOMAN", "SALINA CRUZ", "ACAPULCO", "PINOTEPA")

fun Fragment.map(): MapClient {
    var map: MapClient? = null
    childFragmentManager.fragments.filterIsInstance<MapFragment>().single().getMapAsync { map = it }
    idle()
    return map!!
}

/** The backend can't be reached while [block] runs (the tests start it before each test). */
fun withoutBackend(block: () -> Unit) {
    val server = System.getProperties().remove("stub.server")!!
    server.javaClass.getMethod("stop").invoke(server)
    try {
        block()
    } finally {
        Backend.start()
    }
}
