/*
 * Declares an injection subcomponent for InCallVideo and contributes its Builder as the map entry
 * for InCallVideo.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.InCallVideo;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindInCallVideoActivity.InCallVideoSubcomponent.class
)
public abstract class ActivityBuilder_BindInCallVideoActivity {
  private ActivityBuilder_BindInCallVideoActivity() {}

  @Binds
  @IntoMap
  @ClassKey(InCallVideo.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      InCallVideoSubcomponent.Builder builder);

  @Subcomponent
  public interface InCallVideoSubcomponent extends AndroidInjector<InCallVideo> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InCallVideo> {}
  }
}
