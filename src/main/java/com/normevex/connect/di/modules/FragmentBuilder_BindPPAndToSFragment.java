/*
 * Declares a subcomponent that injects one PPAndToSFragment and binds its Builder into the
 * Fragment injector-factory map keyed by the PPAndToSFragment class. A request to inject a
 * PPAndToSFragment selects this Builder by the fragment's class.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.authentication.PPAndToSFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindPPAndToSFragment.PPAndToSFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindPPAndToSFragment {

  private FragmentBuilder_BindPPAndToSFragment() {}

  @Subcomponent
  public interface PPAndToSFragmentSubcomponent extends AndroidInjector<PPAndToSFragment> {

    /**
     * Each injection seeds this Builder with the PPAndToSFragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PPAndToSFragment> {}
  }

  /**
   * Declares that {@link PPAndToSFragmentSubcomponent} provides the Android Injector
   * for {@link PPAndToSFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(PPAndToSFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PPAndToSFragmentSubcomponent.Builder builder);
}
