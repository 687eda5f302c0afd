/*
 * Injects an Initializer application in two stages. First come the dispatching injectors held by
 * the dagger.android base class, written through DaggerApplication_MembersInjector. Then come the
 * two fields declared in Initializer itself. The seven providers are taken once, by create or the
 * constructor, and read again on every injectMembers call. The order inside injectMembers is
 * fixed: the base-class writes and the injected mark come before the subclass fields.
 */
package com.normevex.connect;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.normevex.connect.di.modules.ExtendedWorkerFactory;
import com.normevex.connect.webservices.orchestra.SessionManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the five injector fields of DaggerApplication, marks the application as injected, then
 * sets Initializer's own sessionManager and workerFactory.
 */
public final class Initializer_MembersInjector implements MembersInjector<Initializer> {
  /**
   * Each of the five DispatchingAndroidInjector providers feeds the base-class setter for the same
   * component type: Activity, BroadcastReceiver, Fragment, Service and ContentProvider.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  /**
   * This provider and the next supply the two fields that Initializer declares itself; nothing in
   * the base class reads them here.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ExtendedWorkerFactory> workerFactoryProvider;

  /**
   * The arguments come in a fixed order: the five component injectors, then sessionManager, then
   * workerFactory. create uses the same order.
   */
  public Initializer_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ExtendedWorkerFactory> workerFactoryProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  /**
   * Has the same effect as the constructor and exposes the result only through the MembersInjector
   * interface.
   */
  public static MembersInjector<Initializer> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ExtendedWorkerFactory> workerFactoryProvider) {
    return new Initializer_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, sessionManagerProvider, workerFactoryProvider);
  }

  /**
   * Every call fetches a fresh value from each of the seven providers. Injecting the same
   * application twice therefore writes all fields again.
   */
  @Override
  public void injectMembers(Initializer instance) {
    // These fields belong to DaggerApplication, not Initializer, so they are written through the
    // library's static setters rather than by direct assignment.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Takes no provider. It runs after all five injector writes, so the application is marked as
    // injected only once every one of them is in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Initializer's own fields come last. A get() that throws before this point leaves the
    // base-class fields set but these two unset.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Direct writes to the lateinit fields, whose backing fields are as visible as their setters.
   */
  public static void injectSessionManager(Initializer instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectWorkerFactory(Initializer instance,
      ExtendedWorkerFactory workerFactory) {
    // Stores the factory object as given. Any use of it elsewhere is outside this injector.
    instance.workerFactory = workerFactory;
  }
}
