package com.normevex.connect;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.MissedCallNotificationHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.helpers.SearchContactHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ActiveCallService's four injected fields. The service extends the plain Service, so there
 * are no base-class injector fields to set.
 */
public final class ActiveCallService_MembersInjector implements MembersInjector<ActiveCallService> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SearchContactHelper> mContactsUtilsProvider;

  public ActiveCallService_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchContactHelper> mContactsUtilsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.missedCallNotificationHelperProvider = missedCallNotificationHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.mContactsUtilsProvider = mContactsUtilsProvider;
  }

  public static MembersInjector<ActiveCallService> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchContactHelper> mContactsUtilsProvider) {
    return new ActiveCallService_MembersInjector(analyticsManagerProvider, missedCallNotificationHelperProvider, preferenceHelperProvider, mContactsUtilsProvider);
  }

  @Override
  public void injectMembers(ActiveCallService instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectMContactsUtils(instance, mContactsUtilsProvider.get());
  }

  /**
   * Direct field writes, so the fields in ActiveCallService must not be private.
   */
  public static void injectAnalyticsManager(ActiveCallService instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMissedCallNotificationHelper(ActiveCallService instance,
      MissedCallNotificationHelper missedCallNotificationHelper) {
    instance.missedCallNotificationHelper = missedCallNotificationHelper;
  }

  public static void injectPreferenceHelper(ActiveCallService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectMContactsUtils(ActiveCallService instance,
      SearchContactHelper mContactsUtils) {
    instance.mContactsUtils = mContactsUtils;
  }
}
