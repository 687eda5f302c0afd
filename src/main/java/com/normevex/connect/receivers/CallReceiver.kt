package com.normevex.connect.receivers

import android.content.Context
import android.content.Intent
import com.normevex.connect.ActiveCallService
import com.normevex.connect.helpers.MissedCallNotificationHelper
import com.normevex.connect.model.MissedCall
import dagger.android.AndroidInjection
import javax.inject.Inject
import net.gotev.sipservice.BroadcastEventReceiver

/**
 * Receives the SIP service's call broadcasts through the manifest, also while no screen of the app
 * runs: incoming and outgoing calls start ActiveCallService, which drives the call screens and the
 * call notification; calls missed without ringing here (e.g. while DND is on) are notified.
 */
class CallReceiver : BroadcastEventReceiver() {

    @Inject
    lateinit var missedCallNotificationHelper: MissedCallNotificationHelper

    /**
     * The context of the broadcast being handled; the callbacks below run inside onReceive.
     */
    private lateinit var broadcastContext: Context

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        broadcastContext = context
        super.onReceive(context, intent)
    }

    override fun onIncomingCall(accountID: String?, callID: Int, displayName: String?, remoteUri: String?, isVideo: Boolean) {
        ActiveCallService.start(broadcastContext, callID, accountID, displayName, remoteUri, isVideo, false, true)
    }

    /**
     * A call id of -1 means the call could not be placed: ActiveCallService then stops at once, and
     * the call screen it opened shows the end of the call.
     */
    override fun onOutgoingCall(accountID: String?, callID: Int, number: String?, isVideo: Boolean, isVideoConference: Boolean) {
        ActiveCallService.start(broadcastContext, callID, accountID, number, number, isVideo, isVideoConference, false)
    }

    override fun onMissedCall(displayName: String?, uri: String?) {
        missedCallNotificationHelper.onMissedCall(broadcastContext, MissedCall(displayName, uri), false)
    }
}
