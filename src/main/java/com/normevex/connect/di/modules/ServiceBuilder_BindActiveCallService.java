/*
 * Registers an injector factory for ActiveCallService in the Service-keyed injector map. The
 * subcomponent's Builder is bound as that factory, so each time the service is injected, a fresh
 * subcomponent is built for it.
 */
package com.normevex.connect.di.modules;

import android.app.Service;

import com.normevex.connect.ActiveCallService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ServiceBuilder_BindActiveCallService.ActiveCallServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindActiveCallService {
  /**
   * Only abstract bindings are declared, so the class is never instantiated.
   */
  private ServiceBuilder_BindActiveCallService() {}

  @Binds
  @IntoMap
  @ClassKey(ActiveCallService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(ActiveCallServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface ActiveCallServiceSubcomponent extends AndroidInjector<ActiveCallService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ActiveCallService> {}
  }
}
