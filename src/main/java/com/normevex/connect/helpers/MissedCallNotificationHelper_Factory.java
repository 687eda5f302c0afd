/*
 * Supplies MissedCallNotificationHelper objects through Dagger's Factory interface. get() resolves
 * the context and analytics providers on each call and builds a new helper.
 * newMissedCallNotificationHelper() builds one from ready values. The factory holds no instance.
 */
package com.normevex.connect.helpers;

import android.content.Context;

import com.normevex.connect.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissedCallNotificationHelper_Factory implements Factory<MissedCallNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; neither is resolved until get() runs.
   */
  public MissedCallNotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MissedCallNotificationHelper get() {
    return provideInstance(contextProvider, analyticsManagerProvider);
  }

  public static MissedCallNotificationHelper provideInstance(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Constructing the helper also registers the notification channel on newer platforms, so every
    // call here repeats that registration under the same channel id.
    return new MissedCallNotificationHelper(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static MissedCallNotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MissedCallNotificationHelper_Factory(contextProvider, analyticsManagerProvider);
  }

  public static MissedCallNotificationHelper newMissedCallNotificationHelper(Context context,
      AnalyticsManager analyticsManager) {
    return new MissedCallNotificationHelper(context, analyticsManager);
  }
}
