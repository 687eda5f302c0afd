/*
 * Declares how a CallReceiver gets its dependencies: a subcomponent that injects one CallReceiver,
 * whose Builder is bound into the BroadcastReceiver injector map under the CallReceiver class key.
 * Lookup by the receiver's class finds this Builder and uses it to inject that receiver.
 */
package com.normevex.connect.di.modules;

import android.content.BroadcastReceiver;

import com.normevex.connect.receivers.CallReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BroadcastReceiverBuilder_BindCallBroadcastReceiver.CallReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilder_BindCallBroadcastReceiver {

  /**
   * Only the declarations are used; the private constructor stops anyone outside from creating an
   * instance.
   */
  private BroadcastReceiverBuilder_BindCallBroadcastReceiver() {}

  @Subcomponent
  public interface CallReceiverSubcomponent extends AndroidInjector<CallReceiver> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CallReceiver> {}
  }

  /**
   * Declares that {@link CallReceiverSubcomponent} provides the Android Injector
   * for {@link CallReceiver}.
   */
  @Binds
  @IntoMap
  @ClassKey(CallReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(CallReceiverSubcomponent.Builder builder);
}
