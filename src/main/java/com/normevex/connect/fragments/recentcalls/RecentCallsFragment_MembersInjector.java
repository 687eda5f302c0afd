/*
 * Fills RecentCallsFragment's @Inject fields from five providers. injectMembers first sets the
 * inherited child fragment injector, then assigns the analytics manager, call helper, session
 * manager and view-model factory, pulling one value from each provider per call. The static inject
 * methods write the fragment's package-visible fields directly, which is why those fields are not
 * private. The fragment's onCreate hands viewModelFactory to ViewModelProvider, so injection has
 * to finish before then.
 */
package com.normevex.connect.fragments.recentcalls;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecentCallsFragment_MembersInjector implements MembersInjector<RecentCallsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CallHelper> callHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecentCallsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.callHelperProvider = callHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecentCallsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecentCallsFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider, callHelperProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecentCallsFragment instance) {
    // The fragment's superclass field is filled through the DaggerFragment injector, since this
    // class sets only the four fields RecentCallsFragment declares.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    // Assignment order does not matter here: each field is set independently, and none is read
    // during injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Other code can use these static setters to inject a single field without building a whole
   * injector.
   */
  public static void injectAnalyticsManager(RecentCallsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCallHelper(RecentCallsFragment instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }

  public static void injectSessionManager(RecentCallsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(RecentCallsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
