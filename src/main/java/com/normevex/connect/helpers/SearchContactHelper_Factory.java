/*
 * Creates SearchContactHelper objects for Dagger from four providers: context, content resolver,
 * Orchestra service and Gson. create() and the constructor only store the providers. get() hands
 * them to provideInstance(), which resolves each once and builds a new helper, so the factory
 * never reuses an instance. newSearchContactHelper() takes already-resolved values, for callers
 * that hold them.
 */
package com.normevex.connect.helpers;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchContactHelper_Factory implements Factory<SearchContactHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public SearchContactHelper_Factory(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<OrchestraNGService> serviceProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchContactHelper get() {
    return provideInstance(contextProvider, contentResolverProvider, serviceProvider, gsonProvider);
  }

  public static SearchContactHelper provideInstance(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<OrchestraNGService> serviceProvider, Provider<Gson> gsonProvider) {
    // Arguments are evaluated left to right, so the context provider is asked first and Gson last;
    // an exception from any of them stops construction.
    return new SearchContactHelper(contextProvider.get(), contentResolverProvider.get(), serviceProvider.get(), gsonProvider.get());
  }

  public static SearchContactHelper_Factory create(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<OrchestraNGService> serviceProvider, Provider<Gson> gsonProvider) {
    return new SearchContactHelper_Factory(contextProvider, contentResolverProvider, serviceProvider, gsonProvider);
  }

  public static SearchContactHelper newSearchContactHelper(Context context,
      ContentResolver contentResolver, OrchestraNGService service, Gson gson) {
    return new SearchContactHelper(context, contentResolver, service, gson);
  }
}
