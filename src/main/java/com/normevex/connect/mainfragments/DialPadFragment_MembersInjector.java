/*
 * Assigns a DialPadFragment's injected fields. injectMembers first hands the child-fragment
 * injector to the DaggerFragment base class's injector. It then sets analyticsManager, callHelper
 * and preferenceHelper in that order, calling each Provider's get() once per injection. The public
 * static inject methods each write one field, so another injector can set just that field.
 */
package com.normevex.connect.mainfragments;

import androidx.fragment.app.Fragment;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DialPadFragment_MembersInjector implements MembersInjector<DialPadFragment> {
  /**
   * The providers are stored at construction and are only asked for values inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CallHelper> callHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public DialPadFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<CallHelper> callHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.callHelperProvider = callHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * Does the same as the constructor; it is the static entry point callers use.
   */
  public static MembersInjector<DialPadFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<CallHelper> callHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DialPadFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider, callHelperProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(DialPadFragment instance) {
    // The base-class field is filled before this class's own fields, and each call fetches fresh
    // values from the providers.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectAnalyticsManager(DialPadFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Writes the package-visible field directly, with no check on the value.
   */
  public static void injectCallHelper(DialPadFragment instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }

  public static void injectPreferenceHelper(DialPadFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
