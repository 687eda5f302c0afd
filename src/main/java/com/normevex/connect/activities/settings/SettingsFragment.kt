/*
 * Shows the root settings screen by inflating the main preference XML resource under the root key
 * the host passes.
 */
package com.normevex.connect.activities.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.normevex.connect.R

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_main, rootKey)
    }

}
