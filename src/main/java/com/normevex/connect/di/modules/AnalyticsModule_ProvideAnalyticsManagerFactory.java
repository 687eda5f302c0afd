/*
 * Supplies an AnalyticsManager on request by fetching a GoogleAnalytics from its provider and
 * passing it to the module's provideAnalyticsManager method. Each get call runs get, then
 * provideInstance, then proxyProvideAnalyticsManager, so every request makes a new provider lookup
 * and a new module call. Any reuse of instances depends on the provider and module passed to
 * create or the constructor.
 */
package com.normevex.connect.di.modules;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module, googleAnalyticsProvider);
  }

  public static AnalyticsManager provideInstance(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return proxyProvideAnalyticsManager(module, googleAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsManagerFactory create(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(module, googleAnalyticsProvider);
  }

  public static AnalyticsManager proxyProvideAnalyticsManager(AnalyticsModule instance,
      GoogleAnalytics googleAnalytics) {
    // If the module method returns null, this throws a NullPointerException carrying this message,
    // so get never hands back null.
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(googleAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
