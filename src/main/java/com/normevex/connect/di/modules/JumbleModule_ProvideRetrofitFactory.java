/*
 * Supplies a Retrofit built by the module's provideRetrofit from an OkHttpClient taken from its
 * provider. get runs provideInstance, which fetches the client and passes it to
 * proxyProvideRetrofit, and the static methods let other code reach the same construction without
 * a factory instance.
 */
package com.normevex.connect.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class JumbleModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final JumbleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public JumbleModule_ProvideRetrofitFactory(JumbleModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(JumbleModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideRetrofit(module, okHttpClientProvider.get());
  }

  public static JumbleModule_ProvideRetrofitFactory create(JumbleModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new JumbleModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(JumbleModule instance, OkHttpClient okHttpClient) {
    // If provideRetrofit returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
