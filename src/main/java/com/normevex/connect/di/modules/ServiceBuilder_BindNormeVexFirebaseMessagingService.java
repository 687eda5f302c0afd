/*
 * A lookup in the injector map by NormeVexFirebaseMessagingService.class returns the bound
 * Builder, which creates a fresh subcomponent whose inject call fills that service's fields.
 */
package com.normevex.connect.di.modules;

import android.app.Service;

import com.normevex.connect.pushsupport.firebase.NormeVexFirebaseMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Adds the NormeVexFirebaseMessagingService injector factory to the Service-keyed injector map.
 * The nested subcomponent builds the graph used to inject that service.
 */
@dagger.Module(
  subcomponents = ServiceBuilder_BindNormeVexFirebaseMessagingService.NormeVexFirebaseMessagingServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindNormeVexFirebaseMessagingService {
  private ServiceBuilder_BindNormeVexFirebaseMessagingService() {}

  @Binds
  @IntoMap
  @ClassKey(NormeVexFirebaseMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(NormeVexFirebaseMessagingServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface NormeVexFirebaseMessagingServiceSubcomponent extends AndroidInjector<NormeVexFirebaseMessagingService> {
    /**
     * Through AndroidInjector.Builder, the service instance is seeded into the subcomponent, so it
     * is available inside that graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NormeVexFirebaseMessagingService> {}
  }
}
