/*
 * Connects DialPadFragment to fragment injection: its subcomponent injects a single
 * DialPadFragment, and the subcomponent's Builder sits in the Fragment injector-factory map under
 * DialPadFragment.class, where lookup by that class finds it.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.mainfragments.DialPadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindDialPadFragment.DialPadFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDialPadFragment {

  private FragmentBuilder_BindDialPadFragment() {}

  @Subcomponent
  public interface DialPadFragmentSubcomponent extends AndroidInjector<DialPadFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DialPadFragment> {}
  }

  /**
   * Declares that {@link DialPadFragmentSubcomponent} provides the Android Injector
   * for {@link DialPadFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(DialPadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DialPadFragmentSubcomponent.Builder builder);
}
