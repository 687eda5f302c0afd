/*
 * Fills the analyticsManager and sessionManager fields of a TelephonePreferencesFragment. The
 * constructor or create keeps one provider per field. Each injectMembers call reads each provider
 * once and hands the value to the matching static setter, analytics first and session second. The
 * static setters only assign the field, so callers can put in other objects without going through
 * providers.
 */
package com.normevex.connect.activities.settings.phone;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelephonePreferencesFragment_MembersInjector
    implements MembersInjector<TelephonePreferencesFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TelephonePreferencesFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<TelephonePreferencesFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TelephonePreferencesFragment_MembersInjector(
        analyticsManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(TelephonePreferencesFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // This runs after the analytics assignment, so if sessionManagerProvider.get() throws,
    // analyticsManager is already set on the instance.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      TelephonePreferencesFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSessionManager(
      TelephonePreferencesFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
