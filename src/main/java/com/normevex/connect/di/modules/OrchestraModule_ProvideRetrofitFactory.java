/*
 * Builds a Retrofit from an OkHttpClient through OrchestraModule.provideRetrofit. get() fetches
 * the client from its provider on each call, passes it with the module to the static proxy, and
 * rejects a null result, so every caller either receives a non-null Retrofit or gets an exception.
 */
package com.normevex.connect.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class OrchestraModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final OrchestraModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public OrchestraModule_ProvideRetrofitFactory(
      OrchestraModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(
      OrchestraModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideRetrofit(module, okHttpClientProvider.get());
  }

  public static OrchestraModule_ProvideRetrofitFactory create(
      OrchestraModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new OrchestraModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * The OkHttpClient is passed through unchanged; whatever configuration it holds is what the
   * module method builds the Retrofit on.
   */
  public static Retrofit proxyProvideRetrofit(OrchestraModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
