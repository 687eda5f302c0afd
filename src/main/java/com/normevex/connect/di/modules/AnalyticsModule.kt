/*
 * Builds the app's analytics chain: one shared GoogleAnalytics tracker, made from the context,
 * preferences and session, wrapped in one shared AnalyticsManager.
 */
package com.normevex.connect.di.modules

import android.content.Context
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.GoogleAnalytics
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.webservices.orchestra.SessionManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Singleton
    @Provides
    fun provideGoogleAnalytics(
        context: Context,
        preferenceHelper: PreferenceHelper,
        sessionManager: SessionManager
    ): GoogleAnalytics =
        GoogleAnalytics(context, preferenceHelper, sessionManager)

    @Provides
    @Singleton
    fun provideAnalyticsManager(googleAnalytics: GoogleAnalytics): AnalyticsManager {
        // The manager gets a one-element list, so GoogleAnalytics is the only tracker it holds.
        return AnalyticsManager(listOf(googleAnalytics))
    }

}
