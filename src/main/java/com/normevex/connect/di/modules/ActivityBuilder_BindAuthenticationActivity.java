/*
 * Wires AuthenticationActivity into the Android injection map by declaring its subcomponent and
 * binding that subcomponent's Builder as the factory for the class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.authentication.AuthenticationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAuthenticationActivity {
  private ActivityBuilder_BindAuthenticationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AuthenticationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AuthenticationActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so the activity gets only bindings visible from
   * its parent component.
   */
  @Subcomponent
  public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthenticationActivity> {}
  }
}
