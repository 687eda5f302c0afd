/*
 * Injects NormeVexFirebaseMessagingService's two dependencies: injectMembers takes one instance
 * from each provider and writes it straight into the service's field through the static inject
 * methods, push preferences first, then the session manager. create builds the injector from the
 * two providers.
 */
package com.normevex.connect.pushsupport.firebase;

import com.normevex.connect.helpers.PushPreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NormeVexFirebaseMessagingService's injected pushPreferenceHelper and sessionManager.
 */
public final class NormeVexFirebaseMessagingService_MembersInjector implements MembersInjector<NormeVexFirebaseMessagingService> {
  private final Provider<PushPreferenceHelper> pushPreferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NormeVexFirebaseMessagingService_MembersInjector(
      Provider<PushPreferenceHelper> pushPreferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.pushPreferenceHelperProvider = pushPreferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<NormeVexFirebaseMessagingService> create(
      Provider<PushPreferenceHelper> pushPreferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NormeVexFirebaseMessagingService_MembersInjector(pushPreferenceHelperProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(NormeVexFirebaseMessagingService instance) {
    // The providers are asked again on every injectMembers call, so whether the service gets a
    // shared or a new instance depends on how each provider is bound.
    injectPushPreferenceHelper(instance, pushPreferenceHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectPushPreferenceHelper(NormeVexFirebaseMessagingService instance,
      PushPreferenceHelper pushPreferenceHelper) {
    // A plain field write, so the service's lateinit field has to stay reachable from this
    // package. onNewToken needs both fields set.
    instance.pushPreferenceHelper = pushPreferenceHelper;
  }

  public static void injectSessionManager(NormeVexFirebaseMessagingService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
