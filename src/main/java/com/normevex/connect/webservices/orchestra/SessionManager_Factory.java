/*
 * Builds SessionManager in three ways. get goes through the static provideInstance and resolves
 * each provider at call time; create only wraps five providers in a factory; newSessionManager
 * takes objects that are already resolved. The providers are kept as given, so whether repeated
 * gets see the same Gson or helpers depends on how the component scoped each provider.
 */
package com.normevex.connect.webservices.orchestra;

import android.content.Context;

import com.google.gson.Gson;
import com.normevex.connect.helpers.PreferenceHelper;
import com.normevex.connect.helpers.PushPreferenceHelper;
import com.normevex.crypto.EncryptionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionManager. Every get() resolves the five providers again and builds a
 * new SessionManager; the component wraps it in DoubleCheck to keep one.
 */
public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionHelper> encryptionHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<PushPreferenceHelper> pushPreferenceHelperProvider;

  /**
   * Keeping the providers rather than their values defers resolving every dependency until get().
   */
  public SessionManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionHelper> encryptionHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<PushPreferenceHelper> pushPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionHelperProvider = encryptionHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.pushPreferenceHelperProvider = pushPreferenceHelperProvider;
  }

  @Override
  public SessionManager get() {
    // Delegates to the static form, so the instance path and the static path build SessionManager
    // the same way.
    return provideInstance(contextProvider, gsonProvider, encryptionHelperProvider, preferenceHelperProvider, pushPreferenceHelperProvider);
  }

  public static SessionManager provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionHelper> encryptionHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<PushPreferenceHelper> pushPreferenceHelperProvider) {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order; if any of them throws, no SessionManager is built.
    return new SessionManager(contextProvider.get(), gsonProvider.get(), encryptionHelperProvider.get(), preferenceHelperProvider.get(), pushPreferenceHelperProvider.get());
  }

  public static SessionManager_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionHelper> encryptionHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<PushPreferenceHelper> pushPreferenceHelperProvider) {
    // Only wraps the providers; none of them is called before the first get().
    return new SessionManager_Factory(contextProvider, gsonProvider, encryptionHelperProvider, preferenceHelperProvider, pushPreferenceHelperProvider);
  }

  public static SessionManager newSessionManager(Context context, Gson gson,
      EncryptionHelper encryptionHelper, PreferenceHelper preferenceHelper,
      PushPreferenceHelper pushPreferenceHelper) {
    // Bypasses the providers, for a caller that already holds all five objects.
    return new SessionManager(context, gson, encryptionHelper, preferenceHelper, pushPreferenceHelper);
  }
}
