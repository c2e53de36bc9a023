package com.fenvevo.sismos_v2.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path
import java.time.Duration

/**
 * The stand-in backend (stubs/server) for tests: one server per test JVM on the port the build
 * reserved (system property stub.port), where every base URL setting points. It is loaded by the
 * system class loader, so all Robolectric sandboxes share it.
 */
object Backend {
    private const val KEY = "stub.server"

    /** Starts the server unless it runs already; returns its base URL. */
    fun start(): String = synchronized(System.getProperties()) {
        val server = System.getProperties()[KEY] ?: ClassLoader.getSystemClassLoader()
            .loadClass("stubserver.BackendServer")
            .getMethod("start", Int::class.javaPrimitiveType, Path::class.java)
            .invoke(null, System.getProperty("stub.port").toInt(), Path.of(System.getProperty("stub.data")))
            .also { System.getProperties()[KEY] = it }
        server.javaClass.getMethod("baseUrl").invoke(server) as String
    }

    /** The SOS calls the server has recorded, each as its fields by name. */
    fun sosCalls(): List<Map<String, Any?>> {
        start()
        val server = System.getProperties()[KEY]!!
        return (server.javaClass.getMethod("sosCalls").invoke(server) as List<*>).map { call ->
            call!!.javaClass.fields.associate { it.name to it.get(call) }
        }
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [done] gives a value (server replies and database work come from other threads). */
fun <T> waitFor(done: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        done()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Idles the main looper until [condition] holds. */
fun waitUntil(condition: () -> Boolean) {
    waitFor { true.takeIf { condition() } }
}

/** Runs the main looper, its clock moving on, until the condition holds: for background work and delays. */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
