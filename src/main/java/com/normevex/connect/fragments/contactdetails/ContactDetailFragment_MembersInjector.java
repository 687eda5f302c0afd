/*
 * Fills the injectable fields of a ContactDetailFragment: the child fragment injector inherited
 * from DaggerFragment, then the analytics manager, the content resolver and the call helper. Each
 * injectMembers call asks every provider for a value again, so whether the fragment shares
 * instances with other objects depends only on the providers' scopes. Fields are assigned
 * directly, so they must stay visible to this package, and they stay unset until injection runs,
 * which for a DaggerFragment happens in onAttach.
 */
package com.normevex.connect.fragments.contactdetails;

import android.content.ContentResolver;

import androidx.fragment.app.Fragment;

import com.normevex.connect.analytics.AnalyticsManager;
import com.normevex.connect.helpers.CallHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ContactDetailFragment_MembersInjector implements MembersInjector<ContactDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<CallHelper> callHelperProvider;

  public ContactDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<CallHelper> callHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.callHelperProvider = callHelperProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored only, and none is read until
   * injectMembers is called.
   */
  public static MembersInjector<ContactDetailFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<CallHelper> callHelperProvider) {
    return new ContactDetailFragment_MembersInjector(childFragmentInjectorProvider, analyticsManagerProvider, contentResolverProvider, callHelperProvider);
  }

  @Override
  public void injectMembers(ContactDetailFragment instance) {
    // The inherited field is set first, through DaggerFragment's own injector, because it belongs
    // to the superclass.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
    injectCallHelper(instance, callHelperProvider.get());
  }

  /**
   * No null check is made here, so a null from the provider is stored as is.
   */
  public static void injectAnalyticsManager(ContactDetailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectContentResolver(ContactDetailFragment instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  public static void injectCallHelper(ContactDetailFragment instance, CallHelper callHelper) {
    instance.callHelper = callHelper;
  }
}
