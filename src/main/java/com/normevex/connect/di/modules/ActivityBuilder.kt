/*
 * Tells Dagger's Android support which activities it can inject. For each abstract method,
 * @ContributesAndroidInjector generates a subcomponent and an injector factory keyed by the
 * returned activity class. An activity gets its @Inject fields when it passes itself to
 * AndroidInjection.inject, which resolves them against the parent component that includes this
 * module. The methods are never called; only their return types matter.
 */
package com.normevex.connect.di.modules

import com.normevex.connect.activities.AboutActivity
import com.normevex.connect.activities.ContactDetail
import com.normevex.connect.activities.DirectCallActivity
import com.normevex.connect.activities.InCallAudio
import com.normevex.connect.activities.InCallVideo
import com.normevex.connect.activities.IncomingCall
import com.normevex.connect.activities.InfoActivity
import com.normevex.connect.activities.RatingActivity
import com.normevex.connect.activities.authentication.AuthenticationActivity
import com.normevex.connect.activities.login.Login
import com.normevex.connect.activities.main.MainActivity
import com.normevex.connect.activities.recentcalldetails.RecentCallDetails
import com.normevex.connect.activities.settings.SettingsActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lookup uses the activity's exact class. An activity missing from this list, or a subclass of one
 * listed, fails at injection time, not at compile time.
 */
@Module
abstract class ActivityBuilder {

    /**
     * The annotation names no modules, so the Login subcomponent sees only bindings from the
     * parent component.
     */
    @ContributesAndroidInjector
    abstract fun bindLoginActivity(): Login

    @ContributesAndroidInjector
    abstract fun bindAuthenticationActivity(): AuthenticationActivity

    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun bindAboutActivity(): AboutActivity

    @ContributesAndroidInjector
    abstract fun bindInCallAudioActivity(): InCallAudio

    @ContributesAndroidInjector
    abstract fun bindInCallVideoActivity(): InCallVideo

    @ContributesAndroidInjector
    abstract fun bindDirectCallActivity(): DirectCallActivity

    @ContributesAndroidInjector
    abstract fun bindIncomingCallActivity(): IncomingCall

    @ContributesAndroidInjector
    abstract fun bindContactDetailsActivity(): ContactDetail

    @ContributesAndroidInjector
    abstract fun bindInfoActivity(): InfoActivity

    @ContributesAndroidInjector
    abstract fun bindSettingsActivity(): SettingsActivity

    @ContributesAndroidInjector
    abstract fun bindRecentCallDetailsActivity(): RecentCallDetails

    @ContributesAndroidInjector
    abstract fun bindRatingActivity(): RatingActivity
}
