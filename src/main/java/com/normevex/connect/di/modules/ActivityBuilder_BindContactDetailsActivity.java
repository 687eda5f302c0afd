/*
 * Makes ContactDetail injectable through the class-keyed injector map. A subcomponent for it is
 * listed on the module, and its Builder is bound as the map value.
 */
package com.normevex.connect.di.modules;

import android.app.Activity;

import com.normevex.connect.activities.ContactDetail;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBuilder_BindContactDetailsActivity.ContactDetailSubcomponent.class
)
public abstract class ActivityBuilder_BindContactDetailsActivity {
  private ActivityBuilder_BindContactDetailsActivity() {}

  /**
   * The key is ContactDetail.class itself, so this entry serves only that activity class.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactDetail.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ContactDetailSubcomponent.Builder builder);

  @Subcomponent
  public interface ContactDetailSubcomponent extends AndroidInjector<ContactDetail> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactDetail> {}
  }
}
