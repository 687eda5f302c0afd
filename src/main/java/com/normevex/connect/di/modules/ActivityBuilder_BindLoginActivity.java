/*
 * Registers Login for injection by declaring a subcomponent and binding its Builder as the map
 * value for Login.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.login.Login;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindLoginActivity.LoginSubcomponent.class
)
public abstract class ActivityBuilder_BindLoginActivity {
  private ActivityBuilder_BindLoginActivity() {}

  /**
   * Lookups use the activity's class, so only Login itself matches this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(Login.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginSubcomponent.Builder builder);

  @Subcomponent
  public interface LoginSubcomponent extends AndroidInjector<Login> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Login> {}
  }
}
