/*
 * Wires CodecPreferenceFragment into fragment injection by declaring a subcomponent scoped to one
 * CodecPreferenceFragment and placing its Builder in the Fragment injector-factory map, keyed by
 * the CodecPreferenceFragment class.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.settings.phone.codecs.CodecPreferenceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindCodecPreferenceFragment.CodecPreferenceFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCodecPreferenceFragment {

  private FragmentBuilder_BindCodecPreferenceFragment() {}

  @Subcomponent
  public interface CodecPreferenceFragmentSubcomponent extends AndroidInjector<CodecPreferenceFragment> {

    /**
     * The Builder takes the CodecPreferenceFragment being injected as its seed instance, so the
     * built subcomponent can bind and inject that exact fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CodecPreferenceFragment> {}
  }

  /**
   * Declares that {@link CodecPreferenceFragmentSubcomponent} provides the Android Injector
   * for {@link CodecPreferenceFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(CodecPreferenceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CodecPreferenceFragmentSubcomponent.Builder builder);
}
