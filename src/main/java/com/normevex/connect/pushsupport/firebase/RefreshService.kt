package com.normevex.connect.pushsupport.firebase

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.normevex.connect.Constants
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.webservices.orchestra.SessionManager
import dagger.android.AndroidInjection
import javax.inject.Inject
import net.gotev.sipservice.SipServiceCommand

/**
 * Started for each push message: counts it, starts the SIP service and refreshes the SIP account's
 * registration, so that the PBX can reach the app (e.g. with the incoming call the push announced),
 * then stops itself.
 */
class RefreshService : Service() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        analyticsManager.track(AnalyticsEvent.PushTotalReceived)

        val account = sessionManager.sipAccount
        if (account != null && account.isDefined) {
            SipServiceCommand.start(this)
            SipServiceCommand.refreshRegistration(this, account.idString, Constants.Push.FS_REG_EXP_TIMEOUT_PUSH)
        }

        stopSelf(startId)
        return START_NOT_STICKY
    }

    // Not bindable; each push starts it.
    override fun onBind(intent: Intent?): IBinder? = null
}
