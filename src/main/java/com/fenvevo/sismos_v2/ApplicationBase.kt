package com.fenvevo.sismos_v2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.welvavo.earhquake.dependencies.notification.NotificationChannelManager
import com.welvavo.earhquake.di.getApplicationModule
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenvevo.sismos_v2.io.api.controllers.Controller
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.utils.ConfigFireBase
import com.fenvevo.sismos_v2.utils.FontsOverride
import com.fenvevo.sismos_v2.utils.SessionManager
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import dagger.hilt.android.HiltAndroidApp

import net.danlew.android.joda.JodaTimeAndroid

import org.koin.android.ext.android.get
import org.koin.android.ext.android.startKoin
import org.solovyev.android.checkout.Billing

@HiltAndroidApp(MultiDexApplication::class)
class ApplicationBase : Hilt_ApplicationBase() {

    /**
     * All of these except controller are set in initialize(). Reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sqlHelper: SqlHelper
    lateinit var manager: SessionManager
    lateinit var controller: Controller
    lateinit var billing: Billing

    fun initialize(){
        // Set first, so getIntance() returns this instance instead of building a bare one.
        applicationBase = this
        // Firebase has to be initialized before FirebaseDatabase and FirebaseRemoteConfig are used
        // further down.
        FirebaseApp.initializeApp(this)
        sqlHelper = SqlHelper(this)
        manager = SessionManager(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Persistence must be enabled before any other use of the database instance, or the call
        // throws.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        JodaTimeAndroid.init(this)
        createNotificationChannels()
        initRemoteConfig()
        initBilling()
        initFonts()
    }

    fun initBilling(){
        billing = Billing(this,  object: Billing.DefaultConfiguration(){
            override fun getPublicKey(): String {
                return getString(R.string.licencia_desarrollador)
            }
        })
        billing.addPlayStoreListener { }
    }

    fun initRemoteConfig(){
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote values are refreshed at most once per hour (3600 s).
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(ConfigFireBase.getDefaults())
        // Only a successful fetch is activated. On failure the defaults or earlier active values
        // stay in effect.
        remoteConfig.fetch(3600).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate()
            }
        }
    }

    /**
     * Create notification channels.
     */
    fun createNotificationChannels() {
        // Create channels for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (O). Older versions skip this whole
            // block.
            val channelDes = getString(R.string.channel_alerta_description)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val channels: MutableList<NotificationChannel> = mutableListOf()

            val channelAlerta = NotificationChannel(
                "alerta_remoto",
                getString(R.string.channel_name_alerta),
                NotificationManager.IMPORTANCE_HIGH
            )
            val channelSimulacro = NotificationChannel(
                "simulacro_remoto",
                getString(R.string.channel_name_simulacro),
                NotificationManager.IMPORTANCE_HIGH
            )

            val channelDefault = NotificationChannel(
                getString(R.string.channel_name_default_id),
                getString(R.string.channel_name_default),
                NotificationManager.IMPORTANCE_HIGH
            )

            // Raw resource URIs give each channel its own bundled sound.
            val alerta = Uri.parse("android.resource://$packageName/${R.raw.alerta}")
            val simulacro = Uri.parse("android.resource://$packageName/${R.raw.simulacro}")
            val default = Uri.parse("android.resource://$packageName/${R.raw.notificacion_default}")

            // Sound, lights and vibration must be set before the channels are created. Once a
            // channel exists, the user owns those settings and re-creating it does not change
            // them.
            channelDefault.enableLights(true)
            channelDefault.enableVibration(true)
            channelDefault.setSound(default, audioAttributes)

            channelAlerta.description = channelDes
            channelAlerta.enableLights(true)
            channelAlerta.enableVibration(true)
            channelAlerta.setSound(alerta, audioAttributes)
            channels.add(channelAlerta)

            channelSimulacro.description = channelDes
            channelSimulacro.enableLights(true)
            channelSimulacro.enableVibration(true)
            channelSimulacro.setSound(simulacro, audioAttributes)
            channels.add(channelSimulacro)
            channels.add(channelDefault)

            getSystemService(NotificationManager::class.java)?.createNotificationChannels(channels)
        }
    }


    fun initFonts() {
        // The same font replaces all four default typeface families.
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/helveticaneuelight.ttf")
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/helveticaneuelight.ttf")
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/helveticaneuelight.ttf")
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/helveticaneuelight.ttf")
    }

    fun getControllerAPI(): Controller {
        // The controller is created lazily on first call and reused afterwards.
        if(!::controller.isInitialized){
            controller = Controller(this, BuildConfig.CONTROLLER_BASE_URL)
        }
        return controller
    }


    override fun onCreate() {
        super.onCreate()
        // Components are initialized before Koin starts, so modules can rely on them.
        initialize()
        this.startKoin(this, listOf(getApplicationModule()))
        // The newer front end's channels, crash reports and ads start with the application.
        get<NotificationChannelManager>().createNotificationChannels()
        AppCenter.setNetworkRequestsAllowed(false) // no App Center host here
        AppCenter.start(this, getString(R.string.appcenter_app_secret), Crashes::class.java)
        MobileAds.initialize(this) {}
    }

    companion object{
        lateinit var applicationBase: ApplicationBase

        fun getIntance(): ApplicationBase {
            if(!::applicationBase.isInitialized)
                applicationBase = ApplicationBase()
            return applicationBase
        }

        operator fun get(context: Context?): ApplicationBase {
            // A null context, or an application that is not ApplicationBase, makes this cast
            // throw.
            return context?.applicationContext as ApplicationBase
        }
    }

}
