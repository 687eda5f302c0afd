/*
 * Sets CallReceiver's notification helper: injectMembers fetches a helper from the provider and
 * stores it in the receiver through injectMissedCallNotificationHelper. create wraps the provider
 * in a new injector.
 */
package com.normevex.connect.receivers;

import com.normevex.connect.helpers.MissedCallNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CallReceiver's one injected field, the missed-call notification helper.
 */
public final class CallReceiver_MembersInjector implements MembersInjector<CallReceiver> {
  private final Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider;

  public CallReceiver_MembersInjector(
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider) {
    this.missedCallNotificationHelperProvider = missedCallNotificationHelperProvider;
  }

  public static MembersInjector<CallReceiver> create(
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider) {
    return new CallReceiver_MembersInjector(missedCallNotificationHelperProvider);
  }

  @Override
  public void injectMembers(CallReceiver instance) {
    // The provider is asked on every injection, and the receiver injects itself at the start of
    // each onReceive, so each broadcast gets whatever helper the provider yields at that time.
    injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
  }

  /**
   * A direct field write, so missedCallNotificationHelper in CallReceiver must not be private.
   */
  public static void injectMissedCallNotificationHelper(CallReceiver instance,
      MissedCallNotificationHelper missedCallNotificationHelper) {
    instance.missedCallNotificationHelper = missedCallNotificationHelper;
  }
}
