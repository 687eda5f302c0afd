/*
 * Builds RecentCallsDataSource objects for Dagger from four providers: a Context, a
 * ContentResolver, a Gson and an OrchestraNGService. An instance made by create or the constructor
 * only keeps the providers. Each get then pulls one value from every provider through
 * provideInstance and passes them, in that order, to a new RecentCallsDataSource, so nothing is
 * cached here. newRecentCallsDataSource takes ready values instead of providers.
 */
package com.normevex.connect.fragments.recentcalls;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentCallsDataSource_Factory implements Factory<RecentCallsDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  public RecentCallsDataSource_Factory(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecentCallsDataSource get() {
    return provideInstance(contextProvider, contentResolverProvider, gsonProvider, serviceProvider);
  }

  public static RecentCallsDataSource provideInstance(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    // Argument order must match the RecentCallsDataSource constructor: context, content resolver,
    // Gson, then service.
    return new RecentCallsDataSource(contextProvider.get(), contentResolverProvider.get(), gsonProvider.get(), serviceProvider.get());
  }

  public static RecentCallsDataSource_Factory create(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Gson> gsonProvider,
      Provider<OrchestraNGService> serviceProvider) {
    return new RecentCallsDataSource_Factory(contextProvider, contentResolverProvider, gsonProvider, serviceProvider);
  }

  /**
   * For callers that already hold the four dependencies and need no provider lookups.
   */
  public static RecentCallsDataSource newRecentCallsDataSource(Context context,
      ContentResolver contentResolver, Gson gson, OrchestraNGService service) {
    return new RecentCallsDataSource(context, contentResolver, gson, service);
  }
}
