package com.normevex.connect.mainfragments.contacts.pbx;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PbxContactsDataSource_Factory implements Factory<PbxContactsDataSource> {
  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  public PbxContactsDataSource_Factory(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PbxContactsDataSource get() {
    return provideInstance(serviceProvider, gsonProvider);
  }

  public static PbxContactsDataSource provideInstance(
      Provider<OrchestraNGService> serviceProvider, Provider<Gson> gsonProvider) {
    // Both providers are read at this moment, so a data source never reuses values resolved for an
    // earlier get call.
    return new PbxContactsDataSource(serviceProvider.get(), gsonProvider.get());
  }

  public static PbxContactsDataSource_Factory create(Provider<OrchestraNGService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new PbxContactsDataSource_Factory(serviceProvider, gsonProvider);
  }

  public static PbxContactsDataSource newPbxContactsDataSource(OrchestraNGService service,
      Gson gson) {
    return new PbxContactsDataSource(service, gson);
  }
}
