/*
 * Adds an injector factory for RefreshService to the Service-keyed injector map, bound to the
 * Builder of a subcomponent that performs the injection.
 */
package com.normevex.connect.di.modules;

import android.app.Service;

import com.normevex.connect.pushsupport.firebase.RefreshService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindRefreshService {
  private ServiceBuilder_BindRefreshService() {}

  /**
   * Keyed by the concrete RefreshService class; a second binding with the same key in the same map
   * would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(RefreshService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(RefreshServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface RefreshServiceSubcomponent extends AndroidInjector<RefreshService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RefreshService> {}
  }
}
