/*
 * Reads and writes the app's settings in the default SharedPreferences, and each getter supplies
 * the value used when nothing is stored yet. Keys for settings screens come from string resources,
 * while internal flags use the constant keys in the companion object. The codec priority list is
 * stored as a Gson JSON string. Every write uses apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.normevex.connect.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normevex.connect.R
import javax.inject.Inject
import javax.inject.Singleton
import net.gotev.sipservice.CodecPriority

/**
 * Helper for Preference Settings.
 */
@Singleton
class PreferenceHelper @Inject constructor(val context: Context, val gson: Gson) {
    private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Defaults to CALL_TYPE_VOIP, so isCallTypeVoIP treats an unset call type as VoIP.
     */
    fun getCallType() = preference.getString(context.getString(R.string.call_type_pref), CALL_TYPE_VOIP)
    fun isCallTypeVoIP() = CALL_TYPE_VOIP == getCallType()
    fun getMyNumber() = preference.getString(context.getString(R.string.my_number_pref), "")
    fun getSipPort() = preference.getString(context.getString(R.string.custom_telephone_sip_port), DEFAULT_SIP_PORT)
    /**
     * Writes only when the stored port differs from DEFAULT_SIP_PORT, so an unset or default port
     * causes no write.
     */
    fun resetSipPort() {
        if (getSipPort() != DEFAULT_SIP_PORT) {
            preference.edit()
                .putString(context.getString(R.string.custom_telephone_sip_port), DEFAULT_SIP_PORT)
                .apply()
        }
    }

    fun getCodecPriorities(): ArrayList<CodecPriority>? {
        val codecPriorities = preference.getString(CODEC_PRIORITIES_KEY, "")
        // An empty string means no list was saved, and null is returned rather than an empty list;
        // otherwise the JSON is read back through a TypeToken so the elements become CodecPriority
        // objects.
        if (codecPriorities!!.isEmpty()) return null
        val listType = object : TypeToken<ArrayList<CodecPriority>>() {}.type
        return gson.fromJson(codecPriorities, listType)
    }

    fun setCodecPriorities(codecPriorities: ArrayList<CodecPriority>) {
        preference.edit()
            .putString(CODEC_PRIORITIES_KEY, gson.toJson(codecPriorities))
            .apply()
    }

    fun isPrefixForDeviceContactEnabled() = preference.getBoolean(context.getString(R.string.enable_device_contacts_key), false)
    fun isPrefixForPbxContactEnabled() = preference.getBoolean(context.getString(R.string.enable_pbx_contacts_key), false)
    fun getCallPrefix() = preference.getString(context.getString(R.string.call_prefix_key), "")
    fun isDND() = preference.getBoolean(context.getString(R.string.dnd_key), false)
    fun isForceShowIncomingCall() = preference.getBoolean(context.getString(R.string.force_show_incoming_view_key), false)
    /**
     * The value is stored as a string: only "true" in any letter case gives true, any other text
     * gives false, and a missing key defaults to true.
     */
    fun useLocalContacts() = preference.getString(context.getString(R.string.contacts_local_pref), "true")?.toBoolean() ?: true
    fun getContactsToShow() = preference.getString(context.getString(R.string.contacts_to_show_pref), "all")

    fun getGuestName(): String? = preference.getString(GUEST_NAME_KEY, context.getString(R.string.default_guest_name))
    fun setGuestName(guestName: String) = preference.edit().putString(GUEST_NAME_KEY, guestName).apply()

    fun shouldShowTOS(): Boolean = preference.getBoolean(PRIVACY_POLICY_KEY, true)
    fun setShouldShowTOS(show: Boolean) = preference.edit().putBoolean(PRIVACY_POLICY_KEY, show).apply()

    /**
     * 0 means no version code has been saved yet.
     */
    fun getAppVersionCode() = preference.getInt(APP_VERSION_CODE_KEY, 0)
    fun setAppVersionCode(versionCode: Int) {
        preference.edit().putInt(APP_VERSION_CODE_KEY, versionCode).apply()
    }

    fun shouldShowOnboarding(): Boolean = preference.getBoolean(ONBOARDING_KEY, true)
    /**
     * Always stores false; before any call the default is true.
     */
    fun setShouldShowOnboarding() = preference.edit().putBoolean(ONBOARDING_KEY, false).apply()

    companion object {
        const val CALL_TYPE_VOIP = "0"
        private const val CODEC_PRIORITIES_KEY = "codec_priorities"
        const val CONTACTS_TO_SHOW_PHONE_ONLY = "phoneonly"
        const val DEFAULT_SIP_PORT = "5060"
        private const val GUEST_NAME_KEY = "guest_name_key"
        private const val PRIVACY_POLICY_KEY = "privacy_policy_key"
        private const val APP_VERSION_CODE_KEY = "app_version_code"
        private const val ONBOARDING_KEY = "onboarding_key"
    }
}
