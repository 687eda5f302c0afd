/*
 * Makes ContactsFragment injectable: a subcomponent scoped to one ContactsFragment is declared,
 * and its Builder is registered in the Fragment injector-factory map with ContactsFragment.class
 * as the key, so lookup by the fragment's runtime class reaches this Builder.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.mainfragments.contacts.ContactsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindContactsFragment.ContactsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindContactsFragment {

  private FragmentBuilder_BindContactsFragment() {}

  @Subcomponent
  public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactsFragment> {}
  }

  /**
   * Declares that {@link ContactsFragmentSubcomponent} provides the Android Injector
   * for {@link ContactsFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContactsFragmentSubcomponent.Builder builder);
}
