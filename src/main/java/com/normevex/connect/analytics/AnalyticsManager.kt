/*
 * Forwards each analytics call to every backend in its list, in list order, so callers deal with
 * one object; an empty list makes every call do nothing.
 */
package com.normevex.connect.analytics

import com.normevex.connect.analytics.events.AnalyticsEvent

class AnalyticsManager(private val analytics: List<Analytics>) : Analytics {

    override fun track(event: AnalyticsEvent, vararg values: Any?) {
        // The spread operator passes the caller's values on as separate vararg arguments, not as
        // one array.
        analytics.forEach { it.track(event, *values) }
    }

    override fun trackCall(event: AnalyticsEvent, vararg values: Any) {
        analytics.forEach { it.trackCall(event, *values) }
    }

    override fun trackLogin(success: Boolean, method: String) {
        analytics.forEach { it.trackLogin(success, method) }
    }

    override fun trackScreen(screen: String) {
        analytics.forEach { it.trackScreen(screen) }
    }
}
