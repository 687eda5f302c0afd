/*
 * Fills the dependency fields of an IncomingCall activity from three providers that one injector
 * instance holds. A caller builds the injector through create or the constructor and then calls
 * injectMembers on each activity. Every injectMembers call asks each provider for a value again,
 * so the provider bindings decide whether the activity gets a shared object or a fresh one. The
 * support-fragment provider is read twice in one pass: once for the fragment injector of the
 * Dagger base class and once for the base activity's own injector field.
 */
package com.normevex.connect.activities;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class IncomingCall_MembersInjector implements MembersInjector<IncomingCall> {
  /**
   * One provider feeds two separate fields on the activity, the support fragment injector of the
   * Dagger base class and the base activity's dispatching injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public IncomingCall_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<IncomingCall> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new IncomingCall_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(IncomingCall instance) {
    // Fields are set from the top of the class hierarchy down: the Dagger app-compat fields first,
    // then the base activity field, then the field declared on IncomingCall itself.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Being static, this can set the field directly, without a provider, for example from a test;
   * whatever value is passed, null included, is assigned as is.
   */
  public static void injectAnalyticsManager(IncomingCall instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
