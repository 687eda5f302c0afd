/*
 * Dagger factory that builds an UploadStatsWorkerFactory from a Gson provider and a JumbleService
 * provider. get() asks both providers for values on every call and keeps no instance, so scoping
 * is left to the providers. create only wires the providers, while newUploadStatsWorkerFactory
 * builds directly from values that are already available.
 */
package com.normevex.connect.webservices.jumble;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadStatsWorkerFactory_Factory implements Factory<UploadStatsWorkerFactory> {
  private final Provider<Gson> gsonProvider;

  private final Provider<JumbleService> serviceProvider;

  public UploadStatsWorkerFactory_Factory(Provider<Gson> gsonProvider,
      Provider<JumbleService> serviceProvider) {
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UploadStatsWorkerFactory get() {
    return provideInstance(gsonProvider, serviceProvider);
  }

  public static UploadStatsWorkerFactory provideInstance(Provider<Gson> gsonProvider,
      Provider<JumbleService> serviceProvider) {
    // Each provider is read once per build, Gson first.
    return new UploadStatsWorkerFactory(gsonProvider.get(), serviceProvider.get());
  }

  public static UploadStatsWorkerFactory_Factory create(Provider<Gson> gsonProvider,
      Provider<JumbleService> serviceProvider) {
    return new UploadStatsWorkerFactory_Factory(gsonProvider, serviceProvider);
  }

  public static UploadStatsWorkerFactory newUploadStatsWorkerFactory(Gson gson,
      JumbleService service) {
    return new UploadStatsWorkerFactory(gson, service);
  }
}
