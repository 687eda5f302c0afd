/*
 * Produces a Context by fetching an Initializer from its provider and letting the module's
 * provideContext turn it into the Context to inject. The field named applicationProvider yields an
 * Initializer, so whatever binds Initializer is what feeds every injected Context from this
 * factory.
 */
package com.normevex.connect.di.modules;

import android.content.Context;

import com.normevex.connect.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Initializer> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module,
      Provider<Initializer> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, applicationProvider);
  }

  public static Context provideInstance(AppModule module,
      Provider<Initializer> applicationProvider) {
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<Initializer> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext(AppModule instance, Initializer application) {
    // Any null from provideContext becomes a NullPointerException carrying this message, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
