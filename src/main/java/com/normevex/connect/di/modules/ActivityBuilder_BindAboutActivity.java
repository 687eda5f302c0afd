/*
 * Registers an injector for AboutActivity by declaring a subcomponent for it and binding that
 * subcomponent's Builder into the class-keyed map of injector factories.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.AboutActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAboutActivity {
  private ActivityBuilder_BindAboutActivity() {}

  /**
   * Maps AboutActivity.class to the subcomponent Builder, which extends AndroidInjector.Builder
   * and so can act as the factory. A DispatchingAndroidInjector finds the entry by the activity's
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
  }
}
