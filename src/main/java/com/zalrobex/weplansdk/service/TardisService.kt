/*
 * Runs an Android service that hosts the SDK's background work and talks to the host app over a
 * Messenger. On creation it goes to the foreground, loads client id and secret from the config
 * repository, initializes the SDK and its helpers, starts detectors and registers a receiver. A
 * start command either just logs (the Hold action) or starts the Tardis, and the running flag
 * makes that happen once. Bound clients reach IncomingHandler: Init stores the reply messenger,
 * ReattachNotification toggles foreground state, and other codes go to an action executor only
 * while running is true. Destruction stops what was started, unregisters the receiver and may kill
 * the process.
 */
package com.zalrobex.weplansdk.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import androidx.annotation.RequiresApi
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.SdkAction
import com.zalrobex.weplansdk.SdkInitEvent
import com.zalrobex.weplansdk.DataSync
import com.zalrobex.weplansdk.SdkBootstrap
import com.zalrobex.weplansdk.SdkController
import com.zalrobex.weplansdk.SdkLauncher
import com.zalrobex.weplansdk.SdkRepository
import com.zalrobex.weplansdk.SdkServiceLocator
import com.zalrobex.weplansdk.SdkStarter
import com.zalrobex.weplansdk.MobilityEventType
import com.zalrobex.weplansdk.RestartRules
import com.zalrobex.weplansdk.TardisAction
import com.zalrobex.weplansdk.DeviceRegistry
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkActionExecutor
import com.zalrobex.weplansdk.SdkInitListener
import com.zalrobex.weplansdk.Tardis
import com.zalrobex.weplansdk.EventDetector
import com.zalrobex.weplansdk.EventListener
import com.zalrobex.weplansdk.OptInEvent
import com.zalrobex.weplansdk.DataCollaboratorsProvider
import com.zalrobex.weplansdk.canShowNotification
import com.zalrobex.weplansdk.broadcast_receivers.RemoveNotificationReceiver
import com.zalrobex.weplansdk.init.WeplanSdkException
import com.zalrobex.weplansdk.view.notification.NotificationBuilder

/**
 * Requires API level 25 or later; the Q branch in onInitError adds a foreground service type only
 * on API 29 and above.
 */
@RequiresApi(Build.VERSION_CODES.N_MR1)
class TardisService : Service() {

    /**
     * Holds the credentials read in onCreate, assigned after the SDK has been initialized with
     * them.
     */
    private var credentials: ClientCredentials? = null
    /**
     * Set true once startForeground succeeds in attachNotification; onInitError promotes the
     * service to the foreground only while this is false.
     */
    private var attached: Boolean = false
    /**
     * Guards startTardis so repeated start commands start the Tardis once; IncomingHandler
     * forwards actions only while true, and onDestroy stops components only if true.
     */
    private var running: Boolean = false
    /**
     * Supplied by the host with the Init message and cleared in onDestroy; while it is null, init
     * results sent through it are dropped.
     */
    private var replyMessenger: Messenger? = null

    private val notificationReceiver by lazy { RemoveNotificationReceiver() }

    private val notificationSettings: WeplanSdk.Settings.Notification by lazy { createNotificationSettings(this) }

    private val generatorProvider: DataCollaboratorsProvider by lazy { createGeneratorProvider(this) }

    private val tardis: Tardis by lazy { createTardis(this) }

    private val optInEventDetector: EventDetector<OptInEvent> by lazy { createOptInEventDetector(this) }
    private val optInStatusListener: EventListener<OptInEvent> by lazy { createOptInStatusListener(this) }

    /**
     * Init results go out as a Message whose what is SdkAction.Init.code and whose arg1 is the Ok
     * or Error event code.
     */
    private val sdkInitListener: SdkInitListener = object :
        SdkInitListener {
        override fun onInitOk() {
            Logger.tag("Init").info("Notify Sdk Init Ok to host app")
            replyMessenger?.let { messenger ->
                val message = Message.obtain(null, SdkAction.Init.code, SdkInitEvent.Ok.code, 0)
                messenger.sendMessage(message)
            }
        }

        override fun onInitError(error: WeplanSdkException) {
            Logger.tag("Init").info("notify Error to host app")
            replyMessenger?.sendMessage(buildErrorMessage(error))
            // On error the service enters the foreground when notifications may be shown and it is
            // not already attached, and stopSelf then ends it either way.
            if (canShowNotification(this@TardisService) && !attached) {
                // From API 29 the foreground call also declares the location service type; older
                // releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        27071987,
                        NotificationBuilder.shared.build(this@TardisService).build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(
                        27071987,
                        NotificationBuilder.shared.build(this@TardisService).build()
                    )
                }
            }
            stopSelf()
        }
    }

    /**
     * arg2 carries the numeric code from WeplanSdkException.getCode, so the host can tell errors
     * apart.
     */
    private fun buildErrorMessage(error: WeplanSdkException): Message = Message.obtain(
        null,
        SdkAction.Init.code,
        SdkInitEvent.Error.code,
        WeplanSdkException.getCode(error)
    )

    /**
     * Binder returned by onBind; the lambdas let the handler read running, set replyMessenger and
     * switch foreground state.
     */
    private val messenger: Messenger = Messenger(
        IncomingHandler(
            this,
            { running },
            { attachMessenger(it) },
            { reattach ->
                if (reattach) {
                    attachNotification(this@TardisService)
                } else {
                    detachNotification(this@TardisService)
                }
            }
        )
    )

    /**
     * When read() returns null, both fields fall back through orEmpty, so initSdk still receives
     * non-null strings.
     */
    private fun loadCredentials(): ClientCredentials {
        return SdkServiceLocator.get(this)
            .configRepository()
            .read()
            .let {
                ClientCredentials(
                    it?.getClientId().orEmpty(),
                    it?.getClientSecret().orEmpty()
                )
            }
    }

    /**
     * Exceptions are reported to SdkController instead of thrown; if the failure comes before
     * startForeground returns, attached stays false.
     */
    @SuppressLint("NewApi")
    private fun attachNotification(context: Context) {
        if (canShowNotification(context)) {

            try {
                Logger.tag("Notification").info("Attach to notification")
                NotificationBuilder.shared.attach(context)

                startForeground(
                    27071987,
                    NotificationBuilder.shared.build(context).build()
                )
                attached = true
                NotificationBuilder.shared.update(context.applicationContext)
            } catch (e: Exception) {
                SdkController.report("Error attaching to notification", e)
            }

        }
    }

    /**
     * Stores the host's messenger before the credentials task is started via doAsync, so results
     * sent through sdkInitListener from then on reach the host.
     */
    private fun attachMessenger(m: Messenger) {
        replyMessenger = m
        doAsync(
            actions = createCredentialsTask(this)
        )
    }

    private fun initSdk(clientCredentials: ClientCredentials) {
        SdkLauncher.initialize(
            this,
            clientCredentials.clientId,
            clientCredentials.clientSecret,
            SdkConfig.getDefault()
        )
    }

    /**
     * stopForeground(true) leaves the foreground state and also removes the notification.
     */
    private fun detachNotification(context: Context) {
        if (canShowNotification(context)) {
            Logger.tag("Notification").info("Unattach to notification")
            stopForeground(true)
        }
    }

    /**
     * Listening for events is skipped whenever RestartRules.shouldRestart() returns true.
     */
    private fun startDetectors() {
        if (!RestartRules.shouldRestart()) {
            SdkRepository.get(this).getEventDetector().listen(onEvent = createDetectorsCallback(this))
        }
    }

    /**
     * The first call sets running, goes foreground, starts the opt-in detector and the Tardis;
     * later calls only log until onDestroy resets running.
     */
    private fun startTardis() {
        Logger.info("OnStart ${Tardis::class.java.simpleName}")
        if (!running) {
            running = true
            attachNotification(this)
            Logger.info("Starting ${Tardis::class.java.simpleName}")
            optInEventDetector.start(optInStatusListener)
            tardis.start(createTardisCallback(this))
        }
    }

    private fun logMotto() {
        Logger.info("Hold on ${Tardis::class.java.simpleName}!")
        Logger.info("We fall to rise again")
    }

    private fun initFirebase() {
        // Initializes Firebase through reflection, only if it is on the classpath
        try {
            Logger.info("Trying to initialize Firebase if available in tardis process")
            val firebaseAppClass = Class.forName("com.google.firebase.FirebaseApp")
            val initializeAppMethod =
                firebaseAppClass.getDeclaredMethod("initializeApp", Context::class.java)
            initializeAppMethod.invoke(firebaseAppClass, this)
            Logger.info("Firebase initialized in tardis process")
        } catch (e: Exception) {
            Logger.info("Error calling FirebaseApp.initializeApp(context)")
        }
    }

    private fun registerNotificationReceiver() {
        val filter = IntentFilter()
        filter.addAction(RemoveNotificationReceiver.getAction(applicationContext))
        registerReceiver(notificationReceiver, filter)
    }

    override fun onBind(intent: Intent): IBinder {
        return messenger.binder
    }

    /**
     * attachNotification runs before the rest of the setup; credentials must be loaded before
     * initSdk, and the remaining components start after SDK initialization.
     */
    override fun onCreate() {
        super.onCreate()

        attachNotification(this)

        initFirebase()

        val clientCredentials = loadCredentials()

        initSdk(clientCredentials)

        credentials = clientCredentials
        SdkBootstrap.init(this)
        SdkController.start(this)
        // DataSync is started here only when RestartRules reports direct boot mode.
        if (RestartRules.isDirectBoot()) {
            DataSync.get(this).start()
        }
        SdkStarter.instance.start()
        WeplanDateUtils.init(this)
        DeviceRegistry.register(this)
        startDetectors()
        registerNotificationReceiver()

    }

    /**
     * Components are stopped only if startTardis ran; a failure in tardis.stop is swallowed so the
     * opt-in detector is still stopped and running is reset.
     */
    override fun onDestroy() {
        Logger.info("Exploding Tardis")
        if (running) {
            try {
                tardis.stop()
            } catch (e: Exception) {

            }
            optInEventDetector.stop(optInStatusListener)
            running = false
        } else {
            Logger.info("Tardis still running")
        }
        replyMessenger = null
        unregisterReceiver(notificationReceiver)
        try {
            unregisterReceiver(notificationReceiver)
        } catch (e: Exception) {
        }

        // When the SDK is no longer enabled the process is killed; exceptions from the check are
        // ignored so super.onDestroy can still run.
        try {
            if (!WeplanSdk.isEnabled(this)) {
                Process.killProcess(Process.myPid())
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Any intent other than Hold, including the null intent Android passes when it recreates a
     * sticky service, starts the Tardis; START_STICKY asks the system to recreate the service
     * after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == TardisAction.Hold.action) {
            logMotto()
        } else {
            startTardis()
        }
        return START_STICKY
    }

    class ClientCredentials(val clientId: String, val clientSecret: String)

    /**
     * Handler() with no Looper uses the creating thread's looper, which is the main thread here
     * because the service builds it while it is being constructed.
     */
    class IncomingHandler(
        private val context: Context,
        private val isInit: () -> Boolean,
        private val updateResponseMessenger: (Messenger) -> Unit,
        private val reattachToNotification: (Boolean) -> Unit
    ) : Handler() {

        private val sdkActionExecutor: SdkActionExecutor by lazy { createSdkActionExecutor(this) }

        private fun executeAction(action: MobilityEventType, arg1: Int, arg2: Int) {
            // Actions that arrive before startTardis has set running are dropped, though the
            // acknowledgement in handleMessage is still sent.
            if (!isInit()) return
            try {
                sdkActionExecutor.execute(action, arg1, arg2)
            } catch (ex: DeadObjectException) {
                Logger.info("Error trying to send response to host app")
            }
        }

        override fun handleMessage(msg: Message) {
            Logger.info("Getting message ${MobilityEventType.fromCode(msg.what).name}")
            when (msg.what) {
                // An Init message without replyTo changes nothing.
                MobilityEventType.Init.code -> msg.replyTo?.let {
                    updateResponseMessenger(it)
                }
                // arg1 equal to 1 re-enters the foreground; any other value leaves it.
                MobilityEventType.ReattachNotification.code -> reattachToNotification(msg.arg1 == 1)
                else -> executeAction(MobilityEventType.fromCode(msg.what), msg.arg1, msg.arg2)
            }

            // Every message carrying replyTo, whether handled or dropped, is acknowledged with a
            // fresh message that holds only the same what code.
            msg.replyTo?.let { replyTo ->
                val message = Message.obtain(null, msg.what)
                replyTo.sendMessage(message)
            }
        }
    }

    companion object IntentFactory {

        /**
         * Puts the credentials in the extras tardisClientId and tardisClientSecret; this class
         * reads its credentials from the config repository, not from these extras.
         */
        fun createIntent(context: Context, clientId: String, clientSecret: String): Intent {
            return Intent(context, TardisService::class.java).apply {
                putExtra("tardisClientId", clientId)
                putExtra("tardisClientSecret", clientSecret)
            }
        }

    }
}
