/*
 * Declares an injection subcomponent for RatingActivity and binds its Builder into the activity
 * injector map under RatingActivity.class.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.RatingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindRatingActivity.RatingActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindRatingActivity {
  private ActivityBuilder_BindRatingActivity() {}

  /**
   * The Builder passed in here is the one nested in RatingActivitySubcomponent below. Binding it
   * to the factory type is what makes the map entry usable.
   */
  @Binds
  @IntoMap
  @ClassKey(RatingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RatingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RatingActivitySubcomponent extends AndroidInjector<RatingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RatingActivity> {}
  }
}
