/*
 * Declares the subcomponent that injects a ContactDetailFragment and binds its Builder into the
 * Fragment injector-factory map under the ContactDetailFragment class key. When such a fragment
 * asks for injection, its class selects this Builder from the map.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.fragments.contactdetails.ContactDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindContactDetailsFragment.ContactDetailFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindContactDetailsFragment {

  private FragmentBuilder_BindContactDetailsFragment() {}

  @Subcomponent
  public interface ContactDetailFragmentSubcomponent extends AndroidInjector<ContactDetailFragment> {

    /**
     * Seeding this Builder with the fragment instance is what ties the created injector to one
     * ContactDetailFragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactDetailFragment> {}
  }

  /**
   * Declares that {@link ContactDetailFragmentSubcomponent} provides the Android Injector
   * for {@link ContactDetailFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContactDetailFragmentSubcomponent.Builder builder);
}
