/*
 * Fills the injectable fields of a MainActivity from eight providers. The constructor or create
 * only stores the providers. A later call to injectMembers on an existing activity calls get() on
 * each provider, calling the support-fragment one twice. Three of those values go to the supertype
 * injectors, and the other six are assigned straight into MainActivity's own fields. The static
 * inject methods each set one field and need no providers at all.
 */
package com.normevex.connect.activities.main;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.MissedCallNotificationHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * This one provider feeds two targets: the support fragment injector of the AppCompat activity
   * supertype and the dispatching injector of BaseActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CallHelper> callHelperProvider;

  private final Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider;

  private final Provider<MainPresenter<MainContract.View>> presenterProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only stores the providers and resolves none of them, so every dependency is obtained when
   * injectMembers runs, not when the injector is built.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<MainPresenter<MainContract.View>> presenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider = dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.callHelperProvider = callHelperProvider;
    this.missedCallNotificationHelperProvider = missedCallNotificationHelperProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<MissedCallNotificationHelper> missedCallNotificationHelperProvider,
      Provider<MainPresenter<MainContract.View>> presenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MainActivity_MembersInjector(dispatchingAndroidInjectorAndSupportFragmentInjectorProvider, frameworkFragmentInjectorProvider, analyticsManagerProvider, callHelperProvider, missedCallNotificationHelperProvider, presenterProvider, preferenceHelperProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Supertype fields are set before MainActivity's own, working down the class hierarchy from
    // the AppCompat base to BaseActivity and then to MainActivity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // get() is called a second time instead of reusing the value passed above, so whether
    // BaseActivity and the AppCompat supertype hold the same injector object depends on how this
    // provider is scoped.
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    // Each remaining field receives whatever its provider returns, stored as is through the static
    // setters below, with no check for null.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
    injectMissedCallNotificationHelper(instance, missedCallNotificationHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. A caller can use
   * this setter alone to place one dependency without building the injector or any providers.
   */
  public static void injectAnalyticsManager(MainActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCallHelper(MainActivity instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }

  public static void injectMissedCallNotificationHelper(MainActivity instance,
      MissedCallNotificationHelper missedCallNotificationHelper) {
    instance.missedCallNotificationHelper = missedCallNotificationHelper;
  }

  /**
   * The presenter is fixed to MainContract.View as its view type, the same type the presenter
   * provider above yields.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter<MainContract.View> presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(MainActivity instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
