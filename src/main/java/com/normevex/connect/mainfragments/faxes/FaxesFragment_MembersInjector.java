/*
 * Fills FaxesFragment's injected fields from five providers. create captures the providers.
 * injectMembers resolves each one once per fragment and assigns it, starting with the
 * child-fragment injector through DaggerFragment_MembersInjector and then the fragment's own
 * fields. The static inject methods write the fragment's package-visible fields directly, so they
 * depend on staying in the fragment's package.
 */
package com.normevex.connect.mainfragments.faxes;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FaxesFragment_MembersInjector implements MembersInjector<FaxesFragment> {
  /**
   * Not a field of FaxesFragment itself; it is delivered through DaggerFragment_MembersInjector
   * into the inherited field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FaxesPresenter<FaxesContract.View>> presenterProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FaxesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FaxesPresenter<FaxesContract.View>> presenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FaxesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FaxesPresenter<FaxesContract.View>> presenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FaxesFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider, presenterProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FaxesFragment instance) {
    // The superclass member is set first, then the four fields declared on FaxesFragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter assigns one field as given, with no check, so it can set a single field
   * without going through injectMembers.
   */
  public static void injectAnalyticsManager(FaxesFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(FaxesFragment instance,
      FaxesPresenter<FaxesContract.View> presenter) {
    instance.presenter = presenter;
  }

  public static void injectSessionManager(FaxesFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(FaxesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
