/*
 * Sets every injected field of Login. injectMembers first repeats BaseActivity's steps: the two
 * DaggerAppCompatActivity fragment injectors, then BaseActivity's dispatchingAndroidInjector
 * through its shared static setter. After that it sets Login's own analytics manager, presenter,
 * preference helper and session manager. The static setters write Login's package-visible fields
 * directly, which only works because this class is in the same package.
 */
package com.normevex.connect.activities.login;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class Login_MembersInjector implements MembersInjector<Login> {
  /**
   * Read twice per injection: once for the superclass support fragment injector and once for
   * BaseActivity's field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Typed with LoginContract.View to match the presenter field declared in Login.
   */
  private final Provider<LoginPresenter<LoginContract.View>> presenterProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public Login_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<Login> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new Login_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        analyticsManagerProvider,
        presenterProvider,
        preferenceHelperProvider,
        sessionManagerProvider);
  }

  @Override
  public void injectMembers(Login instance) {
    // Base class fields are set before Login's, the same order BaseActivity_MembersInjector uses.
    // Login.onCreate calls the presenter and session manager, so these fields must be set before
    // that method runs.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    // Each setter assigns the provider's value as is, with no null check.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectAnalyticsManager(Login instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(Login instance, LoginPresenter<LoginContract.View> presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(Login instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSessionManager(Login instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
