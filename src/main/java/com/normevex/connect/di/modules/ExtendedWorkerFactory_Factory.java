/*
 * Builds an ExtendedWorkerFactory from a map that pairs each ListenableWorker class with a
 * provider of its ChildWorkerFactory. get and provideInstance resolve the map from its provider on
 * each call and construct a fresh ExtendedWorkerFactory, while newExtendedWorkerFactory takes a
 * map the caller has already resolved.
 */
package com.normevex.connect.di.modules;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ExtendedWorkerFactory_Factory implements Factory<ExtendedWorkerFactory> {
  /**
   * Only the map comes from this provider; each ChildWorkerFactory inside it stays wrapped in its
   * own Provider.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public ExtendedWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public ExtendedWorkerFactory get() {
    return provideInstance(workerFactoriesProvider);
  }

  public static ExtendedWorkerFactory provideInstance(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new ExtendedWorkerFactory(workerFactoriesProvider.get());
  }

  public static ExtendedWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new ExtendedWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static ExtendedWorkerFactory newExtendedWorkerFactory(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new ExtendedWorkerFactory(workerFactories);
  }
}
