/*
 * Sends app analytics to Firebase Analytics. General and call events become bundles, with each
 * value keyed by the event's parameter name in the same position. Call events add the VoIP
 * call-type setting as their last value. Logins set the account's PBX address as a user property
 * before logging a "login" event. Screens are logged as "screen_view" events.
 */
package com.normevex.connect.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.analytics.events.SERVER
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.webservices.orchestra.SessionManager

class GoogleAnalytics(val context: Context,
                      val preferenceHelper: PreferenceHelper,
                      val sessionManager: SessionManager) : Analytics {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun track(event: AnalyticsEvent, vararg values: Any?) {
        firebaseAnalytics.logEvent(event.event, createBundle(event, values.toMutableList()))
    }

    override fun trackCall(event: AnalyticsEvent, vararg values: Any) {
        val mutableParams = values.toMutableList()
        // The VoIP flag goes last, so it pairs with whichever parameter name of the event is at
        // that position.
        mutableParams.add(preferenceHelper.isCallTypeVoIP())
        firebaseAnalytics.logEvent(event.event, createBundle(event, mutableParams))
    }

    override fun trackLogin(success: Boolean, method: String) {
        // The user property is set only when an account with a PBX URL exists; the login event is
        // logged either way.
        sessionManager.account?.pbxUrl?.apply {
            firebaseAnalytics.setUserProperty(SERVER, this)
        }
        val bundle = Bundle(2)
        bundle.putString("method", method)
        bundle.putBoolean("success", success)
        firebaseAnalytics.logEvent("login", bundle)
    }

    override fun trackScreen(screen: String) {
        val bundle = Bundle(1)
        bundle.putString("screen_class", screen)
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private fun createBundle(event: AnalyticsEvent, params: List<Any?>): Bundle {
        val bundle = Bundle()
        // Nulls are removed before pairing, so later values move up to earlier names. zip stops at
        // the shorter list, so extra names or values are dropped. Values that are not String,
        // Boolean or Int are skipped.
        val mutableParams = params.filterNotNull().toMutableList()
        event.params.zip(mutableParams).forEach {
            when (it.second) {
                is String -> bundle.putString(it.first, it.second as String?)
                is Boolean -> bundle.putBoolean(it.first, it.second as Boolean)
                is Int -> bundle.putInt(it.first, it.second as Int)
            }
        }
        return bundle
    }
}
