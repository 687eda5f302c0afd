/*
 * Supplies PbxContactsViewModel instances for Dagger from a service provider and a Gson provider.
 * These are the same two dependencies the PBX data source takes, but the view model receives them
 * directly rather than through a data source. get resolves both providers on each call; create
 * wraps them; newPbxContactsViewModel uses ready objects.
 */
package com.normevex.connect.mainfragments.contacts.pbx;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PbxContactsViewModel_Factory implements Factory<PbxContactsViewModel> {
  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public PbxContactsViewModel_Factory(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PbxContactsViewModel get() {
    return provideInstance(serviceProvider, gsonProvider);
  }

  public static PbxContactsViewModel provideInstance(
      Provider<OrchestraNGService> serviceProvider, Provider<Gson> gsonProvider) {
    // Service and Gson are resolved per call, in constructor order.
    return new PbxContactsViewModel(serviceProvider.get(), gsonProvider.get());
  }

  public static PbxContactsViewModel_Factory create(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new PbxContactsViewModel_Factory(serviceProvider, gsonProvider);
  }

  public static PbxContactsViewModel newPbxContactsViewModel(OrchestraNGService service, Gson gson) {
    return new PbxContactsViewModel(service, gson);
  }
}
