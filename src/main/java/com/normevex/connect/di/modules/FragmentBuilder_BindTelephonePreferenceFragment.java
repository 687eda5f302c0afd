/*
 * Registers how TelephonePreferencesFragment is injected: a subcomponent scoped to one
 * TelephonePreferencesFragment is declared, and its Builder is bound into the Fragment
 * injector-factory map keyed by the TelephonePreferencesFragment class.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.settings.phone.TelephonePreferencesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindTelephonePreferenceFragment.TelephonePreferencesFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindTelephonePreferenceFragment {

  private FragmentBuilder_BindTelephonePreferenceFragment() {}

  @Subcomponent
  public interface TelephonePreferencesFragmentSubcomponent extends AndroidInjector<TelephonePreferencesFragment> {

    /**
     * The Builder is seeded with the TelephonePreferencesFragment being injected, so the
     * subcomponent it builds injects exactly that instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TelephonePreferencesFragment> {}
  }

  /**
   * Declares that {@link TelephonePreferencesFragmentSubcomponent} provides the Android Injector
   * for {@link TelephonePreferencesFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(TelephonePreferencesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TelephonePreferencesFragmentSubcomponent.Builder builder);
}
