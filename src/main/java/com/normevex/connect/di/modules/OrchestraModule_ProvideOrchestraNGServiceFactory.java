/*
 * Produces an OrchestraNGService by passing a Retrofit instance to
 * OrchestraModule.provideOrchestraNGService. get() asks the Retrofit provider for a value on each
 * call, gives it to the static proxy together with the module, and rejects a null service before
 * returning it.
 */
package com.normevex.connect.di.modules;

import com.normevex.connect.webservices.orchestra.OrchestraNGService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrchestraModule_ProvideOrchestraNGServiceFactory implements Factory<OrchestraNGService> {
  private final OrchestraModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OrchestraModule_ProvideOrchestraNGServiceFactory(
      OrchestraModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrchestraNGService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OrchestraNGService provideInstance(
      OrchestraModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is obtained before the module method is called; if obtaining it throws, the
    // exception propagates and no service is created.
    return proxyProvideOrchestraNGService(module, retrofitProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the static provideInstance and proxy methods let
   * callers get the service without holding a factory instance.
   */
  public static OrchestraModule_ProvideOrchestraNGServiceFactory create(
      OrchestraModule module, Provider<Retrofit> retrofitProvider) {
    return new OrchestraModule_ProvideOrchestraNGServiceFactory(module, retrofitProvider);
  }

  public static OrchestraNGService proxyProvideOrchestraNGService(
      OrchestraModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideOrchestraNGService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
