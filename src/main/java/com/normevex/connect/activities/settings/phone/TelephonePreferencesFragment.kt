/*
 * Telephone settings screen that inflates the telephone preference XML and switches the SIP port,
 * own number and call prefix dialogs to a numeric keyboard. On Android 10 and later it drops the
 * forced incoming-view switch. While resumed, it turns preference writes into side effects: a new
 * SIP port reconfigures the session's SIP account, the DND toggle is sent to the SIP service, and
 * the contact-prefix and incoming-view toggles only feed analytics.
 */
package com.normevex.connect.activities.settings.phone

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.normevex.connect.R
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.AnalyticsEvent
import com.normevex.connect.analytics.events.ScreenViewEvent
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.utils.VersionUtils
import com.normevex.connect.webservices.orchestra.SessionManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import net.gotev.sipservice.SipServiceCommand
import timber.log.Timber

class TelephonePreferencesFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        analyticsManager.trackScreen(ScreenViewEvent.TelephonePreferences.view)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_telephone, rootKey)

        setInputTypes()
        hideUselessPreferences()
    }

    /**
     * Dispatches on the changed key; keys not matched here, such as the own number or call prefix
     * fields, are ignored. The boolean toggles read false if their key has been removed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == getString(R.string.custom_telephone_sip_port)) {
            // The elvis fallback guarantees handleChangeSipPort gets a non-null string, though it
            // may still be empty or non-numeric.
            val newSipPort = sharedPreferences.getString(key, PreferenceHelper.DEFAULT_SIP_PORT) ?: PreferenceHelper.DEFAULT_SIP_PORT
            handleChangeSipPort(newSipPort)
        } else if (key == getString(R.string.dnd_key)) {
            val dndEnabled = sharedPreferences.getBoolean(key, false)
            handleToggleDndMode(dndEnabled)
        } else if (key == getString(R.string.enable_device_contacts_key)) {
            val deviceContactsEnabled = sharedPreferences.getBoolean(key, false)
            handleToggleDeviceContactsPrefix(deviceContactsEnabled)
        } else if (key == getString(R.string.enable_pbx_contacts_key)) {
            val pbxContactsEnabled = sharedPreferences.getBoolean(key, false)
            handleTogglePbxContactsPrefix(pbxContactsEnabled)
        } else if (key == getString(R.string.force_show_incoming_view_key)) {
            val forceShowIncomingViewEnabled = sharedPreferences.getBoolean(key, false)
            handleForceShowIncomingView(forceShowIncomingViewEnabled)
        }
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Unregistering here pairs with the registration in onResume, so no callbacks arrive while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The numeric input type only changes the soft keyboard in each dialog's EditText; the stored
     * value is still a string, which is why handleChangeSipPort parses it. A preference missing
     * from the XML is skipped by the safe call.
     */
    private fun setInputTypes() {
        val customTelephoneSipPort = findPreference<EditTextPreference>(getString(R.string.custom_telephone_sip_port))
        customTelephoneSipPort?.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }

        val myNumberPref = findPreference<EditTextPreference>(getString(R.string.my_number_pref))
        myNumberPref?.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }

        val outboundCallPrefix = findPreference<EditTextPreference>(getString(R.string.call_prefix_key))
        outboundCallPrefix?.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun hideUselessPreferences() {
        if (VersionUtils.isAtLeastQ()) {
            // From Android 10 on, remove the option to force the incoming call fullscreen view
            findPreference<SwitchPreference>(getString(R.string.force_show_incoming_view_key))?.let {
                // Removal goes through the parent group; if the switch has no parent, nothing is
                // removed.
                it.parent?.removePreference(it)
            }
        }
    }

    /**
     * This acts only when the session has a defined SIP account; otherwise the new value stays
     * stored but is not applied. Example: with the account on 5060, a stored "5080" parses to
     * 5080, the account is updated and setupSipAccount reapplies it. "abc" fails in toInt and
     * shows the error toast.
     */
    private fun handleChangeSipPort(sipPort: String) {
        val sipAccount = sessionManager.sipAccount
        if (sipAccount != null && sipAccount.isDefined) {
            val oldSipPort = sipAccount.port

            // The analytics event and success log happen only if the port is a number and
            // setupSipAccount does not throw; on failure the user gets a toast instead.
            try {
                val newSipPort = sipPort.toInt()

                // Because the comparison is on integers, text like "05060" equals 5060 and
                // triggers no reconfiguration, event or log.
                if (oldSipPort != newSipPort) {
                    // The port is set on the account before setupSipAccount, so the reapplied
                    // configuration carries the new value.
                    sipAccount.port = newSipPort
                    sessionManager.setupSipAccount(sipAccount)

                    analyticsManager.track(AnalyticsEvent.SetSipPort, sipPort)

                    Timber.i("SIP Port changed successfully from $oldSipPort to $newSipPort")
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Error while setting new SIP Port from $oldSipPort to $sipPort")
                Toast.makeText(activity, getString(R.string.sip_port_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun handleToggleDndMode(dndEnabled: Boolean) {
        // The DND state goes to the SIP service as a command built with the fragment's context.
        // The analytics event records the new state whether DND was turned on or off.
        SipServiceCommand.setDND(context, dndEnabled)
        analyticsManager.track(AnalyticsEvent.DndEnabled, dndEnabled)
    }

    /**
     * Both prefix toggles feed the same SetCallPrefix event, with true for the device contacts
     * toggle and false for the PBX one. Turning either toggle off sends nothing.
     */
    private fun handleToggleDeviceContactsPrefix(enable: Boolean) {
        if (enable) {
            analyticsManager.track(AnalyticsEvent.SetCallPrefix, true)
        }
    }

    private fun handleTogglePbxContactsPrefix(enable: Boolean) {
        if (enable) {
            analyticsManager.track(AnalyticsEvent.SetCallPrefix, false)
        }
    }

    /**
     * Only enabling is reported; turning the switch off sends no event.
     */
    private fun handleForceShowIncomingView(enable: Boolean) {
        if (enable) {
            analyticsManager.track(AnalyticsEvent.ForceIncomingCallViewEvent)
        }
    }

}
