/*
 * Lets IncomingCall be injected through the activity injector map by declaring its subcomponent
 * and binding that subcomponent's Builder under IncomingCall.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.IncomingCall;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindIncomingCallActivity.IncomingCallSubcomponent.class
)
public abstract class ActivityBuilder_BindIncomingCallActivity {
  private ActivityBuilder_BindIncomingCallActivity() {}

  /**
   * The value type is the wildcard factory so that entries for different activity classes fit in
   * one map.
   */
  @Binds
  @IntoMap
  @ClassKey(IncomingCall.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      IncomingCallSubcomponent.Builder builder);

  @Subcomponent
  public interface IncomingCallSubcomponent extends AndroidInjector<IncomingCall> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IncomingCall> {}
  }
}
