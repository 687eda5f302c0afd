/*
 * Supplies the JumbleService by fetching a Retrofit from its provider and asking the module's
 * provideJumbleService to build the service from it. Each get goes through provideInstance to
 * proxyProvideJumbleService and resolves Retrofit first, so whatever binds Retrofit is consulted
 * on every call.
 */
package com.normevex.connect.di.modules;

import com.normevex.connect.webservices.jumble.JumbleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JumbleModule_ProvideJumbleServiceFactory implements Factory<JumbleService> {
  private final JumbleModule module;

  private final Provider<Retrofit> retrofitProvider;

  public JumbleModule_ProvideJumbleServiceFactory(JumbleModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JumbleService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static JumbleService provideInstance(JumbleModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideJumbleService(module, retrofitProvider.get());
  }

  public static JumbleModule_ProvideJumbleServiceFactory create(JumbleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new JumbleModule_ProvideJumbleServiceFactory(module, retrofitProvider);
  }

  public static JumbleService proxyProvideJumbleService(JumbleModule instance, Retrofit retrofit) {
    // Null from provideJumbleService raises a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideJumbleService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
