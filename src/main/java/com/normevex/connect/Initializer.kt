/*
 * Bootstraps the app process: Dagger builds the component from this application, and
 * super.onCreate injects the fields before init runs the setup steps in a fixed order. Logging
 * comes first, then default preferences, the SIP service library, Fresco, Crypto and WorkManager.
 * Last, a process-lifecycle observer is registered. That observer stops the SIP service when the
 * whole app goes to the background. It starts the service again on resume if the session holds a
 * defined SIP account. Both actions are skipped while ActiveCallService is running.
 */
package com.normevex.connect

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.normevex.connect.di.DaggerAppComponent
import com.normevex.connect.di.modules.ExtendedWorkerFactory
import com.normevex.connect.utils.log.SipServiceLogger
import com.normevex.connect.utils.log.TimberLog
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.crypto.Crypto
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject
import net.gotev.sipservice.BroadcastEventEmitter
import net.gotev.sipservice.Logger
import net.gotev.sipservice.SipServiceCommand
import timber.log.Timber

class Initializer : DaggerApplication(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector {

    /**
     * Read only by the lifecycle observer on resume, where its sipAccount decides whether the SIP
     * service is started.
     */
    @Inject lateinit var sessionManager: SessionManager
    /**
     * Used by initWorkManager, so it must already be injected when that runs; reading an
     * uninitialized lateinit throws.
     */
    @Inject lateinit var workerFactory: ExtendedWorkerFactory

    private val namespace = "com.normevex.connect"

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().create(this)
    }

    override fun onCreate() {
        // super.onCreate performs the Dagger injection, so it has to come before init, which reads
        // workerFactory.
        super.onCreate()
        init()
    }

    private fun init() {
        // Logging is set up first so that the Timber calls in the later steps are recorded.
        initLogger()
        initPreferences()
        initPjSip()
        initFresco()
        initCrypto()
        initWorkManager()

        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
    }

    private fun initLogger() {
        TimberLog.init()
    }

    private fun initCrypto() {
        Crypto.init(this, "com.normevex.connect")
    }

    private fun initPreferences() {
        Timber.i("Initializing default custom preferences...")
        // With readAgain false, defaults are written only once, so values the user has changed are
        // not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preferences_telephone, false)
    }

    private fun initPjSip() {
        Timber.i("Initializing PjSip")

        Logger.setLoggerDelegate(SipServiceLogger())

        BroadcastEventEmitter.NAMESPACE = namespace
        // The agent name is set once at startup. For example, app_name "X", SDK 30 and
        // manufacturer "Foo" give "X-121-30-Foo".
        SipServiceCommand.AGENT_NAME = getUserAgentSignature()
    }

    private fun initFresco() {
        Fresco.initialize(this)
    }

    private fun initWorkManager() {
        // Manual initialization, so that workers are created through the injected
        // ExtendedWorkerFactory.
        WorkManager.initialize(this, Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()
        )
    }

    private fun getUserAgentSignature(): String {
        return "${getString(R.string.app_name)}-121-${Build.VERSION.SDK_INT}-${Build.MANUFACTURER}"
    }

    private inner class ApplicationObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onBackground() {
            // Keeps the SIP service alive during an ongoing call, so moving to the background
            // mid-call does not stop it.
            if (ActiveCallService.isRunning.not()) {
                SipServiceCommand.stop(this@Initializer)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onForeground() {
            val account = sessionManager.sipAccount

            // A null or undefined account leaves the service stopped; the service is only started
            // once an account exists.
            if (account != null && account.isDefined) {
                if (ActiveCallService.isRunning.not()) {
                    SipServiceCommand.start(this@Initializer)
                }
            }
        }

    }

}
