/*
 * Builds CallHelper objects for Dagger's Factory interface from five providers: context, Gson,
 * preference helper, Orchestra service and session manager. create() and the constructor only
 * store the providers. get() routes through provideInstance(), which asks every provider for a
 * value at that moment and passes the results to the CallHelper constructor. newCallHelper() does
 * the same from values already in hand. The factory keeps no instance, so each get() builds a
 * fresh CallHelper.
 */
package com.normevex.connect.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.webservices.orchestra.OrchestraNGService;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallHelper_Factory implements Factory<CallHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<OrchestraNGService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Providers are held, not resolved, so no dependency is obtained until get() or
   * provideInstance() runs.
   */
  public CallHelper_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CallHelper get() {
    return provideInstance(contextProvider, gsonProvider, preferenceHelperProvider, serviceProvider, sessionManagerProvider);
  }

  public static CallHelper provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // context first and session manager last; if any of them throws, no CallHelper is built.
    return new CallHelper(contextProvider.get(), gsonProvider.get(), preferenceHelperProvider.get(), serviceProvider.get(), sessionManagerProvider.get());
  }

  public static CallHelper_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<OrchestraNGService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new CallHelper_Factory(contextProvider, gsonProvider, preferenceHelperProvider, serviceProvider, sessionManagerProvider);
  }

  /**
   * Skips provider lookups entirely, for callers that already hold the five dependencies.
   */
  public static CallHelper newCallHelper(Context context, Gson gson,
      PreferenceHelper preferenceHelper, OrchestraNGService service, SessionManager sessionManager) {
    return new CallHelper(context, gson, preferenceHelper, service, sessionManager);
  }
}
