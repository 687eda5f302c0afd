/*
 * Builds RecentCallsViewModel objects for Dagger from the same four providers the data source
 * factory uses: Context, ContentResolver, Gson and OrchestraNGService. get forwards to
 * provideInstance, which pulls each provider once and constructs a new view model, so this factory
 * keeps no instance. create wraps providers in a factory, and newRecentCallsViewModel builds one
 * directly from ready values.
 */
package com.normevex.connect.fragments.recentcalls;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentCallsViewModel_Factory implements Factory<RecentCallsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  public RecentCallsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecentCallsViewModel get() {
    return provideInstance(contextProvider, contentResolverProvider, gsonProvider, serviceProvider);
  }

  public static RecentCallsViewModel provideInstance(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    // The constructor takes its arguments in this order: context, content resolver, Gson, service.
    return new RecentCallsViewModel(contextProvider.get(), contentResolverProvider.get(), gsonProvider.get(), serviceProvider.get());
  }

  public static RecentCallsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    return new RecentCallsViewModel_Factory(contextProvider, contentResolverProvider, gsonProvider, serviceProvider);
  }

  /**
   * Skips the providers entirely and takes dependencies the caller has already resolved.
   */
  public static RecentCallsViewModel newRecentCallsViewModel(Context context,
      ContentResolver contentResolver, Gson gson, OrchestraNGService service) {
    return new RecentCallsViewModel(context, contentResolver, gson, service);
  }
}
