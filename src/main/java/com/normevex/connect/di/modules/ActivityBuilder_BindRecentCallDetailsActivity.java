/*
 * Makes RecentCallDetails injectable by listing a subcomponent for it on the module and binding
 * that subcomponent's Builder into the class-keyed factory map.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.recentcalldetails.RecentCallDetails;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindRecentCallDetailsActivity.RecentCallDetailsSubcomponent.class
)
public abstract class ActivityBuilder_BindRecentCallDetailsActivity {
  private ActivityBuilder_BindRecentCallDetailsActivity() {}

  /**
   * The dispatching injector finds this factory by RecentCallDetails.class and uses the Builder to
   * build a subcomponent that injects the activity.
   */
  @Binds
  @IntoMap
  @ClassKey(RecentCallDetails.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RecentCallDetailsSubcomponent.Builder builder);

  @Subcomponent
  public interface RecentCallDetailsSubcomponent extends AndroidInjector<RecentCallDetails> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecentCallDetails> {}
  }
}
