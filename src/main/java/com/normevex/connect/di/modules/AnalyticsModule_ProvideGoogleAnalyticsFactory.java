/*
 * Builds a GoogleAnalytics by resolving a Context, a PreferenceHelper and a SessionManager from
 * their providers and handing all three to the module's provideGoogleAnalytics method. get
 * delegates to the static provideInstance, which resolves the three providers on every call and
 * then passes them to proxyProvideGoogleAnalytics. create is the static way to build this factory
 * from a module and the three providers.
 */
package com.normevex.connect.di.modules;

import android.content.Context;

import com.normevex.connect.analytics.GoogleAnalytics;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return provideInstance(module, contextProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  public static GoogleAnalytics provideInstance(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The providers are resolved left to right before the module runs, so if any lookup throws,
    // provideGoogleAnalytics is never reached and the later providers are not asked.
    return proxyProvideGoogleAnalytics(module, contextProvider.get(), preferenceHelperProvider.get(), sessionManagerProvider.get());
  }

  public static AnalyticsModule_ProvideGoogleAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AnalyticsModule_ProvideGoogleAnalyticsFactory(module, contextProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  public static GoogleAnalytics proxyProvideGoogleAnalytics(AnalyticsModule instance,
      Context context, PreferenceHelper preferenceHelper, SessionManager sessionManager) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideGoogleAnalytics(context, preferenceHelper, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
