/*
 * Fills the dependency fields of an AuthenticationActivity from four providers stored on
 * construction. A caller obtains the injector from create or the constructor, then calls
 * injectMembers on each activity. That call sets the inherited Dagger and base-activity injector
 * fields, then the preference helper and the presenter. The presenter is typed to
 * AuthenticationContract.View, so the provider passed in must produce presenters of that
 * parameterised type. Each call pulls fresh values from the providers, and the support-fragment
 * provider is read twice for two inherited fields.
 */
package com.normevex.connect.activities.authentication;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.helpers.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
    implements MembersInjector<AuthenticationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * The presenter is parameterised on AuthenticationContract.View, matching the type of the
   * activity's presenter field, so a provider for a narrower view type would not fit here.
   */
  private final Provider<AuthenticationPresenter<AuthenticationContract.View>>
      presenterProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AuthenticationPresenter<AuthenticationContract.View>> presenterProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AuthenticationPresenter<AuthenticationContract.View>> presenterProvider) {
    return new AuthenticationActivity_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        preferenceHelperProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // Inherited injector fields are set before the activity's own ones, so the preference helper
    // and presenter are assigned last.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    // Runs after the preference helper is assigned, but both values come from independent
    // providers, so the presenter gets no link to this activity from this step.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferenceHelper(
      AuthenticationActivity instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  /**
   * Static, so a caller can assign a presenter directly without providers; the argument is stored
   * unchanged.
   */
  public static void injectPresenter(
      AuthenticationActivity instance, AuthenticationPresenter<AuthenticationContract.View> presenter) {
    instance.presenter = presenter;
  }
}
