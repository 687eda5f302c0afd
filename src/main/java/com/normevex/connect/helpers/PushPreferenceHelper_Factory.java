/*
 * Builds PushPreferenceHelper objects from a single context provider through Dagger's Factory
 * interface. get() and provideInstance() ask the provider for a context each time and construct a
 * new helper. create() only wraps the provider, and newPushPreferenceHelper() takes the context
 * directly.
 */
package com.normevex.connect.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushPreferenceHelper_Factory implements Factory<PushPreferenceHelper> {
  private final Provider<Context> contextProvider;

  public PushPreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushPreferenceHelper get() {
    return provideInstance(contextProvider);
  }

  public static PushPreferenceHelper provideInstance(Provider<Context> contextProvider) {
    return new PushPreferenceHelper(contextProvider.get());
  }

  public static PushPreferenceHelper_Factory create(Provider<Context> contextProvider) {
    return new PushPreferenceHelper_Factory(contextProvider);
  }

  public static PushPreferenceHelper newPushPreferenceHelper(Context context) {
    return new PushPreferenceHelper(context);
  }
}
