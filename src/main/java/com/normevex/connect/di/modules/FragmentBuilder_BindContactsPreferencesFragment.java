/*
 * Registers injection for ContactsPreferencesFragment by declaring a subcomponent that injects one
 * such fragment and binding its Builder into the Fragment injector-factory map under the
 * ContactsPreferencesFragment class key.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.activities.settings.contacts.ContactsPreferencesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindContactsPreferencesFragment.ContactsPreferencesFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindContactsPreferencesFragment {

  /**
   * The private constructor means this abstract module is never created; its declarations alone
   * are used.
   */
  private FragmentBuilder_BindContactsPreferencesFragment() {}

  @Subcomponent
  public interface ContactsPreferencesFragmentSubcomponent extends AndroidInjector<ContactsPreferencesFragment> {

    /**
     * The Builder is seeded with the fragment being injected before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactsPreferencesFragment> {}
  }

  /**
   * Declares that {@link ContactsPreferencesFragmentSubcomponent} provides the Android Injector
   * for {@link ContactsPreferencesFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactsPreferencesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContactsPreferencesFragmentSubcomponent.Builder builder);
}
