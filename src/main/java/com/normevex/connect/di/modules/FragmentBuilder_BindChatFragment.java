/*
 * Lets ChatFragment instances receive injection: it declares a subcomponent that injects one
 * ChatFragment and binds that subcomponent's Builder into the map of Fragment injector factories
 * under the ChatFragment class key. A component injecting a fragment looks up its class, gets this
 * Builder and uses it to inject that fragment.
 */
package com.normevex.connect.di.modules;

import androidx.fragment.app.Fragment;

import com.normevex.connect.mainfragments.ChatFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindChatFragment.ChatFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindChatFragment {

  private FragmentBuilder_BindChatFragment() {}

  @Subcomponent
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatFragment> {}
  }

  /**
   * Declares that {@link ChatFragmentSubcomponent} provides the Android Injector
   * for {@link ChatFragment}.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Builder builder);
}
