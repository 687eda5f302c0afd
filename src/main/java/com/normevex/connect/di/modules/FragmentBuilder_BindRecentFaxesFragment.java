/*
 * Binds injection for FaxesFragment: the module declares a subcomponent that injects one
 * FaxesFragment and enters its Builder into the Fragment injector-factory map under the
 * FaxesFragment class key, which is what lookup uses.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.mainfragments.faxes.FaxesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindRecentFaxesFragment.FaxesFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRecentFaxesFragment {

  private FragmentBuilder_BindRecentFaxesFragment() {}

  @Subcomponent
  public interface FaxesFragmentSubcomponent extends AndroidInjector<FaxesFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FaxesFragment> {}
  }

  /**
   * Declares that {@link FaxesFragmentSubcomponent} provides the Android Injector
   * for {@link FaxesFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(FaxesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FaxesFragmentSubcomponent.Builder builder);
}
