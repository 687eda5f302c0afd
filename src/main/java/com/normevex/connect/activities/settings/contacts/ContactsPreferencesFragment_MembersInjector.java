/*
 * Sets the analyticsManager field of a ContactsPreferencesFragment from a provider kept since
 * construction. injectMembers pulls one value per call and passes it to the static
 * injectAnalyticsManager, which can also be called directly to assign a chosen instance.
 */
package com.normevex.connect.activities.settings.contacts;

import com.normevex.connect.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPreferencesFragment_MembersInjector
    implements MembersInjector<ContactsPreferencesFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ContactsPreferencesFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ContactsPreferencesFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ContactsPreferencesFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ContactsPreferencesFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ContactsPreferencesFragment instance, AnalyticsManager analyticsManager) {
    // This is a plain field write with no null check, so a null argument leaves the field null.
    instance.analyticsManager = analyticsManager;
  }
}
