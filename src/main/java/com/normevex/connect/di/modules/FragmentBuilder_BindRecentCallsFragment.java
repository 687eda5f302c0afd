/*
 * Enables injection of RecentCallsFragment by declaring a subcomponent for one RecentCallsFragment
 * and binding that subcomponent's Builder into the Fragment injector-factory map, keyed by
 * RecentCallsFragment.class.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.fragments.recentcalls.RecentCallsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindRecentCallsFragment.RecentCallsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRecentCallsFragment {

  private FragmentBuilder_BindRecentCallsFragment() {}

  @Subcomponent
  public interface RecentCallsFragmentSubcomponent extends AndroidInjector<RecentCallsFragment> {

    /**
     * This Builder receives the RecentCallsFragment instance as its seed, and the subcomponent it
     * builds injects that fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecentCallsFragment> {}
  }

  /**
   * Declares that {@link RecentCallsFragmentSubcomponent} provides the Android Injector
   * for {@link RecentCallsFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(RecentCallsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RecentCallsFragmentSubcomponent.Builder builder);
}
