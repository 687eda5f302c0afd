package com.normevex.connect.activities.settings

import android.os.Bundle
import android.view.MenuItem
import com.normevex.connect.R
import com.normevex.connect.activities.base.BaseActivity

/**
 * Hosts the main settings list under a toolbar with Up. A link of the list (the telephone, contacts
 * and codec screens) opens its fragment in place, on the back stack, as the preference library does
 * by default.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A re-created activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settingsContainer, SettingsFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The shown screen sees Up first (the codec screen saves the codec order there), then
            // Up goes back one screen, or closes the settings from the main list.
            supportFragmentManager.findFragmentById(R.id.settingsContainer)?.onOptionsItemSelected(item)
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
