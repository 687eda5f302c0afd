/*
 * Supplies FaxesViewModel instances for Dagger from an OrchestraNGService provider and a Gson
 * provider. create stores the providers. get resolves both per call and passes them to the
 * constructor. newFaxesViewModel builds one from ready objects. FaxesFragment reaches these view
 * models through an injected ViewModelProvider.Factory rather than through this class directly.
 */
package com.normevex.connect.mainfragments.faxes;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaxesViewModel_Factory implements Factory<FaxesViewModel> {
  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public FaxesViewModel_Factory(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FaxesViewModel get() {
    return provideInstance(serviceProvider, gsonProvider);
  }

  public static FaxesViewModel provideInstance(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    // Dependencies are resolved in constructor order, service then Gson, on each call.
    return new FaxesViewModel(serviceProvider.get(), gsonProvider.get());
  }

  public static FaxesViewModel_Factory create(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new FaxesViewModel_Factory(serviceProvider, gsonProvider);
  }

  public static FaxesViewModel newFaxesViewModel(OrchestraNGService service, Gson gson) {
    return new FaxesViewModel(service, gson);
  }
}
