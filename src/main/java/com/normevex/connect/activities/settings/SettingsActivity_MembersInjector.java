/*
 * Fills the injected fields of a SettingsActivity through three setter calls, using two providers
 * that the constructor or create stores in final fields. Each injectMembers call asks the
 * providers for values and passes them first to the two DaggerAppCompatActivity setters and then
 * to the BaseActivity setter, in that order. The support-fragment provider is read twice: once for
 * the support fragment injector and once for the base activity's dispatching injector.
 */
package com.normevex.connect.activities.settings;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider) {
    return new SettingsActivity_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // This calls get() a second time instead of reusing the earlier result, so whether both fields
    // hold the same object depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
  }
}
