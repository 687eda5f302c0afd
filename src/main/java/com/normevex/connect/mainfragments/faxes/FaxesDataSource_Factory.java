/*
 * Supplies FaxesDataSource instances for Dagger from an OrchestraNGService provider and a Gson
 * provider. create stores the providers. get resolves them on every request and hands them to the
 * constructor. newFaxesDataSource skips the providers for callers that already have a service and
 * a Gson instance.
 */
package com.normevex.connect.mainfragments.faxes;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaxesDataSource_Factory implements Factory<FaxesDataSource> {
  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public FaxesDataSource_Factory(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FaxesDataSource get() {
    return provideInstance(serviceProvider, gsonProvider);
  }

  public static FaxesDataSource provideInstance(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    // Each call produces a new data source built from freshly resolved dependencies.
    return new FaxesDataSource(serviceProvider.get(), gsonProvider.get());
  }

  public static FaxesDataSource_Factory create(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new FaxesDataSource_Factory(serviceProvider, gsonProvider);
  }

  public static FaxesDataSource newFaxesDataSource(OrchestraNGService service, Gson gson) {
    return new FaxesDataSource(service, gson);
  }
}
