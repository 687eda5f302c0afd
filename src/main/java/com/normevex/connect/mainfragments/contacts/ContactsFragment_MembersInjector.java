/*
 * Fills the contacts fragment's injected fields from providers. injectMembers first sets the child
 * fragment injector through the Dagger fragment base injector. It then calls each remaining
 * provider once and stores the result through one static setter per field. The setters assign the
 * fragment's package-private fields directly, so this class sits in the fragment's package and
 * those fields cannot be private.
 */
package com.normevex.connect.mainfragments.contacts;

import android.content.ContentResolver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per dependency for the injector's lifetime; each injectMembers call asks
 * every provider again.
 */
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CallHelper> callHelperProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContactsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.callHelperProvider = callHelperProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ContactsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CallHelper> callHelperProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContactsFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider, callHelperProvider, contentResolverProvider, preferenceHelperProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // The base fragment's child injector is set before any of the contacts fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Each get() runs at injection time, so whether a shared or a new instance arrives depends on
    // how the provider is bound.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable without an injector instance; each static setter assigns exactly one field and does
   * nothing else.
   */
  public static void injectAnalyticsManager(ContactsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCallHelper(ContactsFragment instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }

  public static void injectContentResolver(ContactsFragment instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  public static void injectPreferenceHelper(ContactsFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSessionManager(ContactsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(ContactsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
