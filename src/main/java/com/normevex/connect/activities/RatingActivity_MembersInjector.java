/*
 * Fills the dependency fields of a RatingActivity from four providers kept for the injector's
 * lifetime. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. Each injectMembers call sets the inherited Dagger and base-activity injector
 * fields first, then the Gson and session fields that RatingActivity declares. A value is pulled
 * from every provider on each call. The support-fragment provider is used twice in one pass, for
 * two inherited fields of the same type.
 */
package com.normevex.connect.activities;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.normevex.connect.activities.base.BaseActivity_MembersInjector;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * Supplies the Gson instance assigned to the activity; whether each activity gets its own
   * instance depends on how this provider is bound.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RatingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dispatchingAndroidInjectorAndSupportFragmentInjectorProvider =
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RatingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RatingActivity_MembersInjector(
        dispatchingAndroidInjectorAndSupportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        gsonProvider,
        sessionManagerProvider);
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    // Inherited fields are set before the activity's own fields, from the Dagger base class down
    // to the base activity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // Asks the same support-fragment provider a second time instead of reusing the earlier value,
    // so an unscoped binding would give this field a different object.
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorAndSupportFragmentInjectorProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Static setters like this one let a caller assign one field without a full injection pass; the
   * argument is stored as given.
   */
  public static void injectGson(RatingActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSessionManager(RatingActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
