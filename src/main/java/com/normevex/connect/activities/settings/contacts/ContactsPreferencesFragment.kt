/*
 * Settings screen that inflates the contacts preference XML and logs a screen view when created.
 * While resumed, it listens for preference writes and sends the contacts-local toggle's new value
 * to analytics.
 */
package com.normevex.connect.activities.settings.contacts

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.normevex.connect.R
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.analytics.events.ScreenViewEvent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ContactsPreferencesFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the analytics call below, because analyticsManager is a
        // lateinit field and reading it before injection throws.
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)

        analyticsManager.trackScreen(ScreenViewEvent.ContactPreferences.view)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_contacts, rootKey)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == getString(R.string.contacts_local_pref)) {
            // The value is stored as text and parsed with toBoolean, so "true" in any letter case
            // gives true and any other text gives false. A missing key defaults to true.
            val result = sharedPreferences.getString(key, "true")!!.toBoolean()
            analyticsManager.track(AnalyticsEvent.SetContactList, result)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only between onResume and onPause, so changes made while this
        // screen is not in the foreground are not reported.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

}
