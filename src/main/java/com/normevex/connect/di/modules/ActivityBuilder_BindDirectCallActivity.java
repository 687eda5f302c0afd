/*
 * Binds the Builder of a DirectCallActivity subcomponent into the map of activity injector
 * factories, keyed by the activity class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.DirectCallActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindDirectCallActivity.DirectCallActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDirectCallActivity {
  /**
   * The constructor is private because the abstract class is used only for its annotations and
   * binding declarations and is never instantiated.
   */
  private ActivityBuilder_BindDirectCallActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DirectCallActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DirectCallActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DirectCallActivitySubcomponent extends AndroidInjector<DirectCallActivity> {
    /**
     * Because this Builder is an AndroidInjector.Builder, it also serves as the
     * AndroidInjector.Factory bound above.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DirectCallActivity> {}
  }
}
