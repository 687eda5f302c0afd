/*
 * Supplies an OkHttpClient to a Dagger graph by handing a SessionManager and a Gson to
 * OrchestraModule.provideOkHttpClient. Each get() pulls both values from their providers and calls
 * the module method again, so reuse of one client depends only on how this factory is wrapped. A
 * null result is never passed on.
 */
package com.normevex.connect.di.modules;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OrchestraModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OrchestraModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrchestraModule_ProvideOkHttpClientFactory(
      OrchestraModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, sessionManagerProvider, gsonProvider);
  }

  public static OkHttpClient provideInstance(
      OrchestraModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    // Both providers are read at call time, SessionManager first, so a failure in either stops the
    // call before the module method runs.
    return proxyProvideOkHttpClient(module, sessionManagerProvider.get(), gsonProvider.get());
  }

  public static OrchestraModule_ProvideOkHttpClientFactory create(
      OrchestraModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new OrchestraModule_ProvideOkHttpClientFactory(module, sessionManagerProvider, gsonProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with this message when the module method returns
   * null.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      OrchestraModule instance, SessionManager sessionManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(sessionManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
