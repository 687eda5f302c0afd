/*
 * Stores the push token in a private shared preferences file and reads it back. Writes use apply,
 * so they finish in the background, while reads are synchronous.
 */
package com.normevex.connect.helpers

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushPreferenceHelper @Inject constructor(val context: Context) {

    private val preference: SharedPreferences =
            context.getSharedPreferences(PUSH_PREFERENCES_PREF, Context.MODE_PRIVATE)

    fun setFCMToken(token: String) {
        preference.edit().putString(FCM_TOKEN_KEY, token).apply()
    }

    fun getFCMToken(): String? {
        // Returns an empty string, not null, when no token has been saved yet.
        return preference.getString(FCM_TOKEN_KEY, "")
    }

    companion object {

        private const val PUSH_PREFERENCES_PREF = "push_preferences"

        private const val FCM_TOKEN_KEY = "fcm_token"
    }
}
