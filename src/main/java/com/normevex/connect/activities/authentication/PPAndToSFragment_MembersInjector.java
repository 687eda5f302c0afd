/*
 * Fills the dependency fields of a PPAndToSFragment from two providers held by the injector.
 * injectMembers first sets the child fragment injector inherited from the Dagger fragment base
 * class, then the preference helper field declared on PPAndToSFragment. Each call pulls fresh
 * values from both providers.
 */
package com.normevex.connect.activities.authentication;

import androidx.fragment.app.Fragment;

import com.normevex.connect.helpers.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PPAndToSFragment_MembersInjector implements MembersInjector<PPAndToSFragment> {
  /**
   * Supplies the injector that the fragment's children use, which the Dagger fragment base class
   * stores through its own static setter.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PPAndToSFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<PPAndToSFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PPAndToSFragment_MembersInjector(
        childFragmentInjectorProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(PPAndToSFragment instance) {
    // The inherited field is set before the fragment's own field, following the class hierarchy
    // downward.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * Static, so the preference helper can be set directly, without an injector; the given value is
   * stored as is.
   */
  public static void injectPreferenceHelper(
      PPAndToSFragment instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
