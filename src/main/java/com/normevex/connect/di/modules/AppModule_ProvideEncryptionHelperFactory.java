/*
 * Supplies an EncryptionHelper straight from the module's no-argument provideEncryptionHelper
 * method, with no other dependencies to resolve. Each get invokes the module again, so whether the
 * same helper comes back each time is up to the module.
 */
package com.normevex.connect.di.modules;

import com.normevex.crypto.EncryptionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEncryptionHelperFactory implements Factory<EncryptionHelper> {
  private final AppModule module;

  public AppModule_ProvideEncryptionHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EncryptionHelper get() {
    return provideInstance(module);
  }

  public static EncryptionHelper provideInstance(AppModule module) {
    return proxyProvideEncryptionHelper(module);
  }

  public static AppModule_ProvideEncryptionHelperFactory create(AppModule module) {
    return new AppModule_ProvideEncryptionHelperFactory(module);
  }

  public static EncryptionHelper proxyProvideEncryptionHelper(AppModule instance) {
    // A null return fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideEncryptionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
