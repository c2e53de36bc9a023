package com.welvavo.earhquake.ui.home

import android.os.Looper
import com.fenvevo.sismos_v2.testing.Backend
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.main.User
import com.welvavo.main.request.SignUpRequest
import org.junit.Assert.assertTrue
import org.koin.standalone.StandAloneContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The state login leaves: an account on the stand-in backend, its user row and the onboarding
 * done. Returns the account's id.
 */
fun signIn(name: String = "Ana"): Int {
    Backend.start()
    val koin = StandAloneContext.koinContext
    val id = koin.get<EarthquakeEndpoints>().signUp(
        SignUpRequest("${name.lowercase()}${System.nanoTime()}@example.com", "secreto1", name, 1)
    ).blockingGet().userId
    koin.get<UserRepository>().apply {
        add(User(id = 1, name = name, webId = id))
        appIntroShow(true)
    }
    return id
}

/**
 * Runs the main looper, its clock moving on, until the condition holds: for background work
 * (network, IO) and delays.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
