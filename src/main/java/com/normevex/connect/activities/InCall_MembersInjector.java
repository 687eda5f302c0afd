/*
 * Fills the injected fields of an InCall activity from three providers kept since construction.
 * injectMembers asks the providers for fresh values on each call and writes them in a fixed order:
 * first the support and framework fragment injectors used by the Dagger activity base, then the
 * base activity's dispatching injector, and last the analytics manager.
 */
package com.normevex.connect.activities;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class InCall_MembersInjector implements MembersInjector<InCall> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public InCall_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorAndSupportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider = dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Takes the same arguments as the constructor and returns the instance typed only as the
   * MembersInjector interface.
   */
  public static MembersInjector<InCall> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorAndSupportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new InCall_MembersInjector(dispatchingAndroidInjectorAndSupportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(InCall instance) {
    // The support fragment provider is read twice, once here and again for the base activity's
    // injector; whether both reads give the same object depends on how that provider was built.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Static, so the analytics field can be set alone; it assigns the field directly, which requires
   * the field to be visible inside this package.
   */
  public static void injectAnalyticsManager(InCall instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
