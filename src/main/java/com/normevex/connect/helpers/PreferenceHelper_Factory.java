/*
 * Provides PreferenceHelper objects through Dagger's Factory interface, holding a context provider
 * and a Gson provider. get() goes through provideInstance(), which reads both providers at call
 * time, context first, and passes them to the constructor. Each get() therefore yields a new
 * helper, while newPreferenceHelper() skips the providers.
 */
package com.normevex.connect.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without resolving them.
   */
  public PreferenceHelper_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceHelper get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static PreferenceHelper provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PreferenceHelper(contextProvider.get(), gsonProvider.get());
  }

  public static PreferenceHelper_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PreferenceHelper_Factory(contextProvider, gsonProvider);
  }

  public static PreferenceHelper newPreferenceHelper(Context context, Gson gson) {
    return new PreferenceHelper(context, gson);
  }
}
