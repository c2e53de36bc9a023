/*
 * Exercises the server's rules for sign-up, sign-in, earthquakes by date and devices through two
 * Retrofit clients. One is built from EarthquakeEndpoints under api/v2/sismos/ with an RxJava2
 * adapter and suspend calls. The other is built from APIService under api/sismos/ with Call
 * objects. Both use the base URL from Backend.start(), and e-mails carry System.nanoTime() so that
 * accounts from other tests or runs do not collide.
 */
package com.welvavo.data.api

import com.fenvevo.sismos_v2.io.api.models.RegistrarWS
import com.fenvevo.sismos_v2.io.api.service.APIService
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.utils.DefaultCryp
import com.welvavo.main.request.DeviceRequest
import com.welvavo.main.request.SignInRequest
import com.welvavo.main.request.SignUpRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend rules both front ends rest on, through their own Retrofit interfaces against the
 * stand-in server.
 */
class BackendRulesTest {
    private val base = Backend.start()
    /**
     * The RxJava2 adapter is needed for the calls read with blockingGet().
     */
    private val endpoints = Retrofit.Builder().baseUrl(base + "api/v2/sismos/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(EarthquakeEndpoints::class.java)
    private val apiService = Retrofit.Builder().baseUrl(base + "api/sismos/")
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(APIService::class.java)

    /**
     * Every sign-up uses the same name and trailing 1, so only the e-mail and password vary.
     */
    private fun signUp(email: String, password: String) =
        endpoints.signUp(SignUpRequest(email, password, "Ana", 1)).blockingGet()

    @Test fun signInNeedsThePasswordTheAccountSignedUpWith() {
        val email = "rules-${System.nanoTime()}@example.com"
        assertTrue(signUp(email, "cifrado-1").success)
        // A second sign-up with the same e-mail is rejected.
        assertFalse(signUp(email, "cifrado-1").success)
        // A wrong password and an unknown e-mail must both fail before the right pair succeeds.
        assertFalse(endpoints.signIn(SignInRequest(email, "cifrado-2")).blockingGet().success)
        assertFalse(endpoints.signIn(SignInRequest("nadie@example.com", "cifrado-1")).blockingGet().success)
        assertTrue(endpoints.signIn(SignInRequest(email, "cifrado-1")).blockingGet().success)
    }

    @Test fun olderFrontEndSignsInWithTheEncryptedPasswordAfterSigningUpWithThePlainOne() {
        val user = RegistrarWS().apply { email = "old-${System.nanoTime()}@example.com"; password = "secreto1"; nombre = "Luis" }
        // The older client registers with the plain password.
        assertEquals("ok", apiService.registrar(user).execute().body()!!.status)
        // Login then sends DefaultCryp's encryption of that same password, and the server is
        // expected to match the two.
        user.password = DefaultCryp.getInstance().encrypt("secreto1")
        assertEquals("ok", apiService.doLoginSecure(user).execute().body()!!.status)
        user.password = DefaultCryp.getInstance().encrypt("otro")
        // A different password encrypted the same way gets status "error".
        assertEquals("error", apiService.doLoginSecure(user).execute().body()!!.status)
    }

    @Test fun earthquakesOfADateAreThoseOfThatDateOnly() = runBlocking {
        val all = endpoints.getEarthquakes()
        // The arguments are day, month and year, so this asks for 14 September 2024, as the prefix
        // check below confirms.
        val ofDay = endpoints.getEarthquakesByDate(14, 9, 2024)
        assertTrue(ofDay.size >= 2)
        // The fecha strings begin with the ISO date, so a prefix check is enough to confirm the
        // day.
        assertTrue(ofDay.all { it.fecha!!.startsWith("2024-09-14") })
        assertTrue(all.size > ofDay.size)
        // The day before has no earthquakes in the server's data, so a date query must not spill
        // into other days.
        assertTrue(endpoints.getEarthquakesByDate(13, 9, 2024).isEmpty())
        // The older API's date search must return the same count for the same day.
        assertEquals(ofDay.size, apiService.buscarByFecha(14, 9, 2024).execute().body()!!.size)
    }

    @Test fun devicesAreListedPerUser() = runBlocking {
        val first = signUp("dev-a-${System.nanoTime()}@example.com", "x").userId
        val second = signUp("dev-b-${System.nanoTime()}@example.com", "x").userId
        // Each device is registered under its own user's id, passed as a string.
        endpoints.addDevice(DeviceRequest("phone-a", "token-a", "15", first.toString(), "3.1.6", 1))
        endpoints.addDevice(DeviceRequest("phone-b", "token-b", "15", second.toString(), "3.1.6", 1))
        val devices = endpoints.fetchDevices(first)
        // Only the first user's device comes back, compared as an idDevice and token pair.
        assertEquals(listOf("phone-a" to "token-a"), devices.map { it.idDevice to it.token })
    }
}
