/*
 * Shared contract for analytics backends, covering general events, call events, login results and
 * screen views.
 */
package com.normevex.connect.analytics

import com.normevex.connect.analytics.events.AnalyticsEvent

interface Analytics {
    fun track(event: AnalyticsEvent, vararg values: Any?)
    fun trackCall(event: AnalyticsEvent, vararg values: Any)
    fun trackLogin(success: Boolean, method: String)
    fun trackScreen(screen: String)
}
