/*
 * Declares an injection subcomponent for InCallAudio and adds its Builder to the activity injector
 * map under InCallAudio.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.InCallAudio;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindInCallAudioActivity.InCallAudioSubcomponent.class
)
public abstract class ActivityBuilder_BindInCallAudioActivity {
  private ActivityBuilder_BindInCallAudioActivity() {}

  @Binds
  @IntoMap
  @ClassKey(InCallAudio.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      InCallAudioSubcomponent.Builder builder);

  @Subcomponent
  public interface InCallAudioSubcomponent extends AndroidInjector<InCallAudio> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InCallAudio> {}
  }
}
