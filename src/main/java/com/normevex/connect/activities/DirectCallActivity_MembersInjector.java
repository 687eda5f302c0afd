/*
 * Sets DirectCallActivity's injected fields from six providers: two dispatching injectors for
 * inherited fields, then the analytics, call, preference and session helpers. injectMembers fills
 * the inherited superclass and base-activity fields before the activity's own, each from a
 * separate get() on its provider. The static inject methods write the activity's fields directly,
 * which works only because those fields are package-private and this class shares the activity's
 * package.
 */
package com.normevex.connect.activities;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DirectCallActivity_MembersInjector implements MembersInjector<DirectCallActivity> {
  /**
   * Feeds both the support fragment injector and the base activity's dispatching injector, through
   * two separate get() calls.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * One provider for each of the activity's own four injected helper fields.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CallHelper> callHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Providers are only stored here; no instance is created until injectMembers runs.
   */
  public DirectCallActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.callHelperProvider = callHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<DirectCallActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DirectCallActivity_MembersInjector(dispatchingAndroidInjectorAndSupportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider, callHelperProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  /**
   * DirectCallActivity reads preferenceHelper in onCreate, and sessionManager, callHelper and
   * analyticsManager on its call path, so all four must be set before those steps run.
   */
  @Override
  public void injectMembers(DirectCallActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    // The activity's own fields are set after the inherited ones; their order among themselves
    // does not matter, since each is independent.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Public static setters, so a single field can also be assigned on an existing instance without
   * a full injection pass.
   */
  public static void injectAnalyticsManager(DirectCallActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCallHelper(DirectCallActivity instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }

  public static void injectPreferenceHelper(DirectCallActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSessionManager(DirectCallActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
