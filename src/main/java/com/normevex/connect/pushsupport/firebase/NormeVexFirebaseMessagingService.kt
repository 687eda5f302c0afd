package com.normevex.connect.pushsupport.firebase

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.normevex.connect.helpers.PushPreferenceHelper
import com.normevex.connect.webservices.orchestra.SessionManager
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the push token and the push messages. The PBX sends a push to wake the app, e.g. for an
 * incoming call, through the token that the SIP REGISTER carries in its contact parameters.
 */
class NormeVexFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushPreferenceHelper: PushPreferenceHelper

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    /**
     * The new token is stored, then the SIP account is set up again so that its REGISTER carries
     * the new token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushPreferenceHelper.setFCMToken(token)

        val account = sessionManager.sipAccount
        if (account != null && account.isDefined) {
            sessionManager.setupSipAccount(account)
        }
    }

    /**
     * A push message wakes the SIP stack: RefreshService refreshes the registration.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        startService(Intent(this, RefreshService::class.java))
    }
}
