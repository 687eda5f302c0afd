/*
 * Turns four providers into field values on an ActiveCallService. create or the constructor keeps
 * the providers, and each injectMembers call asks every provider for one object and hands it to
 * the matching static inject method. Only those static methods write the fields, so any one of
 * them can also set a single field on its own. Nothing is checked for null: a null provider is
 * stored as is and fails only when injectMembers calls its get().
 */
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
  /**
   * Providers are kept instead of resolved objects, so each injectMembers call gets what the
   * provider hands out at that moment, following the provider's own scoping.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SearchContactHelper> searchContactHelperProvider;

  /**
   * The argument order, analytics, missed-call helper, preferences, then search helper, is the
   * order create passes them in and the order injectMembers writes the fields.
   */
  public ActiveCallService_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchContactHelper> searchContactHelperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.missedCallNotificationHelperProvider = missedCallNotificationHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.searchContactHelperProvider = searchContactHelperProvider;
  }

  /**
   * Does the same as the constructor. Callers hold the result only as the MembersInjector
   * interface.
   */
  public static MembersInjector<ActiveCallService> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SearchContactHelper> searchContactHelperProvider) {
    return new ActiveCallService_MembersInjector(analyticsManagerProvider, missedCallNotificationHelperProvider, preferenceHelperProvider, searchContactHelperProvider);
  }

  /**
   * The fields are set one after another in a fixed order. If a get() throws, the fields written
   * before it keep their new values and the later ones stay as they were.
   */
  @Override
  public void injectMembers(ActiveCallService instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSearchContactHelper(instance, searchContactHelperProvider.get());
  }

  /**
   * Direct field writes, so the fields in ActiveCallService must not be private.
   */
  public static void injectAnalyticsManager(ActiveCallService instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Like the other static writers, it assigns whatever it is given, null included, and reads
   * nothing back.
   */
  public static void injectMissedCallNotificationHelper(ActiveCallService instance,
      MissedCallNotificationHelper missedCallNotificationHelper) {
    instance.missedCallNotificationHelper = missedCallNotificationHelper;
  }

  public static void injectPreferenceHelper(ActiveCallService instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSearchContactHelper(ActiveCallService instance,
      SearchContactHelper searchContactHelper) {
    instance.searchContactHelper = searchContactHelper;
  }
}
