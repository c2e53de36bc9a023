package com.fenvevo.sismos_v2

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvevo.sismos_v2.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start (README): the application first, then the launcher of each front end as a
 * user opens it from the home screen, with the stand-in backend running. Each screen reached is
 * printed (its visible texts) and pictured in target/screens/. As a test, it checks that each
 * launcher opens its splash screen with its layout.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test fun eachLauncherOpensItsSplashScreen() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ApplicationBase::class.java, app.javaClass)
        // The system starts the manifest's content providers with the application; Robolectric doesn't.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        val launchers = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
            .map { it.activityInfo.name }
        assertEquals(setOf(
            "com.welvavo.earhquake.ui.splash.SplashScreenActivity",
            "com.fenvevo.sismos_v2.ui.splash.SplashActivity"), launchers.toSet())
        val splashLayouts = mapOf(
            "com.welvavo.earhquake.ui.splash.SplashScreenActivity" to R.id.splashAdView,
            "com.fenvevo.sismos_v2.ui.splash.SplashActivity" to R.id.imageSplash)
        for (launcher in launchers) {
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, launcher)
            var first = true
            while (intent != null) {
                val activity = open(intent)
                if (first) assertNotNull(launcher, activity.findViewById(splashLayouts.getValue(launcher)))
                first = false
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    /** Opens one screen, lets its timers and calls run, then prints and pictures it. */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
        }
        val name = type.name
        println("== $name")
        texts(activity.window.decorView).forEach { println("   $it") }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
