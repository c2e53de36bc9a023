package com.fenvevo.sismos_v2.ui

import com.fenvevo.sismos_v2.BuildConfig
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.io.data.model.Usuario
import com.fenvevo.sismos_v2.testing.Backend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** Helpers of the older front end's screen tests. */
object OlderFrontEndTesting {

    fun post(path: String, json: String): String = OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.CONTROLLER_BASE_URL + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.CONTROLLER_BASE_URL + path).build()
    ).execute().use { it.body!!.string() }

    /** Signs up [email] on the stand-in server (registrar, plain password); returns its id. */
    fun registerAccount(email: String, password: String = "secreta1"): Int {
        Backend.start()
        val body = """{"nombre":"Ana López","email":"$email","password":"$password","notificado":1}"""
        return JSONObject(post("registrar", body)).getInt("idUsuario")
    }

    /** A signed-in session, as a sign-in leaves it: an account on the server and its user stored. */
    fun signIn(email: String = "ana${System.nanoTime()}@example.com"): Usuario {
        val usuario = Usuario().apply { nombre = "Ana López"; this.email = email; webId = registerAccount(email) }
        SqlHelper(RuntimeEnvironment.getApplication()).addUsuario(usuario)
        return usuario
    }
}
