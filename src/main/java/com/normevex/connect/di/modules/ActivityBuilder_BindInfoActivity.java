/*
 * Adds InfoActivity to the activity injector map: the module names its subcomponent, and the
 * Builder becomes the factory keyed by InfoActivity.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.InfoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindInfoActivity.InfoActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindInfoActivity {
  private ActivityBuilder_BindInfoActivity() {}

  @Binds
  @IntoMap
  @ClassKey(InfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      InfoActivitySubcomponent.Builder builder);

  /**
   * As an AndroidInjector of InfoActivity, this subcomponent's only job is to inject the fields of
   * one InfoActivity instance.
   */
  @Subcomponent
  public interface InfoActivitySubcomponent extends AndroidInjector<InfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InfoActivity> {}
  }
}
