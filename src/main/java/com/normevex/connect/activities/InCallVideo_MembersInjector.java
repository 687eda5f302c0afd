/*
 * Dagger members injector that fills an InCallVideo's injected fields from three providers,
 * delegating each field to the injector generated for the class that declares it. create and the
 * constructor only store the providers, and each injectMembers call invokes get() on them again.
 */
package com.normevex.connect.activities;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class InCallVideo_MembersInjector implements MembersInjector<InCallVideo> {
  /**
   * One provider backs both the support fragment injector and BaseActivity's
   * dispatchingAndroidInjector, which is why its name joins the two.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public InCallVideo_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory that stores the providers without calling any of them.
   */
  public static MembersInjector<InCallVideo> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new InCallVideo_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(InCallVideo instance) {
    // Supertype fields are injected first, then InCall's analytics manager. The support-fragment
    // provider is asked twice: once for DaggerAppCompatActivity's support fragment injector and
    // once for BaseActivity's dispatching injector.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    InCall_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
