/*
 * Builds LocalContactsViewModel objects for Dagger from three providers: a ContentResolver, a
 * Context and a PreferenceHelper. create stores the providers in a new factory. Each later get
 * call asks all three providers again and passes their values to the view model constructor in the
 * same order. newLocalContactsViewModel builds one directly when the caller already holds the
 * three objects.
 */
package com.normevex.connect.mainfragments.contacts.local;

import android.content.ContentResolver;
import android.content.Context;

import com.normevex.connect.helpers.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContactsViewModel_Factory implements Factory<LocalContactsViewModel> {
  /**
   * Providers are kept unresolved, so every get call queries them afresh. Whether that returns a
   * new or a shared object depends on each provider's binding, not on this factory.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LocalContactsViewModel_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LocalContactsViewModel get() {
    return provideInstance(contentResolverProvider, contextProvider, preferenceHelperProvider);
  }

  /**
   * Static, so an instance can be built from providers without a factory object. Values are pulled
   * in argument order: resolver, then context, then preferences.
   */
  public static LocalContactsViewModel provideInstance(
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalContactsViewModel(
        contentResolverProvider.get(), contextProvider.get(), preferenceHelperProvider.get());
  }

  public static LocalContactsViewModel_Factory create(
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalContactsViewModel_Factory(
        contentResolverProvider, contextProvider, preferenceHelperProvider);
  }

  public static LocalContactsViewModel newLocalContactsViewModel(ContentResolver contentResolver,
      Context context, PreferenceHelper preferenceHelper) {
    return new LocalContactsViewModel(contentResolver, context, preferenceHelper);
  }
}
