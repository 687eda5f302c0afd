/*
 * Tells Dagger's Android support which fragments it can inject. Each method yields a generated
 * subcomponent keyed by the returned fragment class. A fragment gets its @Inject fields when it is
 * passed to the support injection call, using the bindings of the component that includes this
 * module.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.activities.authentication.PPAndToSFragment
import com.normevex.connect.activities.settings.contacts.ContactsPreferencesFragment
import com.normevex.connect.activities.settings.phone.TelephonePreferencesFragment
import com.normevex.connect.activities.settings.phone.codecs.CodecPreferenceFragment
import com.normevex.connect.fragments.contactdetails.ContactDetailFragment
import com.normevex.connect.fragments.recentcalls.RecentCallsFragment
import com.normevex.connect.mainfragments.ChatFragment
import com.normevex.connect.mainfragments.DialPadFragment
import com.normevex.connect.mainfragments.contacts.ContactsFragment
import com.normevex.connect.mainfragments.faxes.FaxesFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lookup uses the exact class, so a new fragment, or a subclass of one listed here, needs its own
 * method or injection fails at runtime.
 */
@Module
abstract class FragmentBuilder {

    // MAIN FRAGMENTS
    @ContributesAndroidInjector
    abstract fun bindDialPadFragment(): DialPadFragment

    @ContributesAndroidInjector
    abstract fun bindContactsFragment(): ContactsFragment

    @ContributesAndroidInjector
    abstract fun bindRecentCallsFragment(): RecentCallsFragment

    @ContributesAndroidInjector
    abstract fun bindChatFragment(): ChatFragment

    @ContributesAndroidInjector
    abstract fun bindRecentFaxesFragment(): FaxesFragment

    // CONTACT DETAILS FRAGMENT
    @ContributesAndroidInjector
    abstract fun bindContactDetailsFragment(): ContactDetailFragment

    /**
     * Comes from the authentication activities' package, although it sits under the contact
     * details heading.
     */
    @ContributesAndroidInjector
    abstract fun bindPPAndToSFragment(): PPAndToSFragment

    // SETTINGS PREFERENCES FRAGMENT
    @ContributesAndroidInjector
    abstract fun bindCodecPreferenceFragment(): CodecPreferenceFragment

    @ContributesAndroidInjector
    abstract fun bindContactsPreferencesFragment(): ContactsPreferencesFragment

    @ContributesAndroidInjector
    abstract fun bindTelephonePreferenceFragment(): TelephonePreferencesFragment

}
