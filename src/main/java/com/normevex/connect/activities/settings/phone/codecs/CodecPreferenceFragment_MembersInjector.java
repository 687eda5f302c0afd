/*
 * Populates a CodecPreferenceFragment with three dependencies: the child fragment injector that
 * belongs to its DaggerFragment base, a PreferenceHelper and an AnalyticsManager. The constructor
 * or create captures a provider for each, held as final fields. Each injectMembers call reads
 * every provider once and applies the values in a fixed order: the inherited child fragment
 * injector first, then the fragment's own preferenceHelper and analyticsManager fields. The two
 * static setters assign their field directly and do no checks.
 */
package com.normevex.connect.activities.settings.phone.codecs;

import androidx.fragment.app.Fragment;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CodecPreferenceFragment_MembersInjector
    implements MembersInjector<CodecPreferenceFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CodecPreferenceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<CodecPreferenceFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CodecPreferenceFragment_MembersInjector(
        childFragmentInjectorProvider, preferenceHelperProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CodecPreferenceFragment instance) {
    // This goes through the DaggerFragment setter because the child fragment injector field is
    // declared on that base class, not on CodecPreferenceFragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPreferenceHelper(
      CodecPreferenceFragment instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectAnalyticsManager(
      CodecPreferenceFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
