/*
 * Makes the module's OkHttpClient available for injection: get(), provideInstance and
 * proxyProvideOkHttpClient form one chain ending at the module method, and create wraps a module
 * in a new factory.
 */
package com.normevex.connect.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies the Jumble OkHttpClient. It has no dependency providers; each get() calls
 * JumbleModule.provideOkHttpClient, which builds a new client.
 */
public final class JumbleModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final JumbleModule module;

  public JumbleModule_ProvideOkHttpClientFactory(JumbleModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(JumbleModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static JumbleModule_ProvideOkHttpClientFactory create(JumbleModule module) {
    return new JumbleModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * checkNotNull turns a null client into a NullPointerException with this message, so injected
   * sites never get null.
   */
  public static OkHttpClient proxyProvideOkHttpClient(JumbleModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
