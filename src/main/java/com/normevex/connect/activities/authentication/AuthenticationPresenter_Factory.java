/*
 * Builds AuthenticationPresenter objects from four dependencies, either through providers or from
 * values handed in directly. An instance keeps the providers, and each get call reads all four and
 * constructs a new presenter, so nothing is cached between calls. provideInstance does the same
 * work statically for callers that already hold the providers. newAuthenticationPresenter skips
 * providers entirely and passes ready values to the constructor.
 */
package com.normevex.connect.activities.authentication;

import android.content.Context;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The view type V is chosen by whoever calls create; it only fixes the presenter's static type and
 * takes no part in building the presenter.
 */
public final class AuthenticationPresenter_Factory<V extends AuthenticationContract.View> implements Factory<AuthenticationPresenter<V>> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthenticationPresenter_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthenticationPresenter<V> get() {
    // Delegates to the static path, so a get call and a direct provideInstance call build
    // presenters the same way.
    return provideInstance(analyticsManagerProvider, contextProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  public static <V extends AuthenticationContract.View> AuthenticationPresenter<V> provideInstance(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The providers are read in constructor-argument order, so every call queries all four of them
    // and yields a distinct presenter.
    return new AuthenticationPresenter<V>(analyticsManagerProvider.get(), contextProvider.get(), preferenceHelperProvider.get(), sessionManagerProvider.get());
  }

  public static <V extends AuthenticationContract.View> AuthenticationPresenter_Factory<V> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Only stores the providers; no dependency is fetched until get is called on the returned
    // factory.
    return new AuthenticationPresenter_Factory<V>(analyticsManagerProvider, contextProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  public static <V extends AuthenticationContract.View> AuthenticationPresenter<V> newAuthenticationPresenter(
      AnalyticsManager analyticsManager, Context context, PreferenceHelper preferenceHelper,
      SessionManager sessionManager) {
    // Takes values instead of providers, so the caller decides which objects the presenter
    // receives.
    return new AuthenticationPresenter<V>(analyticsManager, context, preferenceHelper, sessionManager);
  }
}
