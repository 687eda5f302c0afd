/*
 * Supplies RefreshService with its analytics and session managers: injectMembers takes one value
 * from each provider and assigns it directly to the service's field, analytics first, then
 * session. The static inject methods let a caller set either field alone, and create pairs the two
 * providers in a new injector.
 */
package com.normevex.connect.pushsupport.firebase;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RefreshService's injected analyticsManager and sessionManager.
 */
public final class RefreshService_MembersInjector implements MembersInjector<RefreshService> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RefreshService_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RefreshService> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RefreshService_MembersInjector(analyticsManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(RefreshService instance) {
    // Both fields must be filled before onStartCommand runs, since it uses analyticsManager and
    // then sessionManager at once.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectAnalyticsManager(RefreshService instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSessionManager(RefreshService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
