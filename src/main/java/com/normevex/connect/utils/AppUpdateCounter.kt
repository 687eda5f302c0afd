/*
 * Keeps one integer counter in the default shared preferences, read as 0 when unset, and derives
 * two display decisions from it: the update menu item shows once the counter is above 0, and the
 * update view shows on every fifth value.
 */
package com.normevex.connect.utils

import android.content.Context

import androidx.preference.PreferenceManager

object AppUpdateCounter {
    private const val KEY_APP_UPDATE_COUNTER = "app_update_counter"
    private const val RETRY_APP_UPDATE_COUNTER = 5

    @JvmStatic
    fun shouldShowUpdateMenuItem(context: Context) = getAppUpdateCounter(context) > 0

    @JvmStatic
    fun shouldShowUpdateView(context: Context) = getAppUpdateCounter(context) % RETRY_APP_UPDATE_COUNTER == 0

    @JvmStatic
    fun resetAppUpdateCounter(context: Context) = setAppUpdateCounter(context, 0)

    @JvmStatic
    fun increaseAppUpdateCounter(context: Context) = setAppUpdateCounter(context, getAppUpdateCounter(context) + 1)

    @JvmStatic
    fun getAppUpdateCounter(context: Context) = getPreferences(context).getInt(KEY_APP_UPDATE_COUNTER, 0)

    @JvmStatic
    fun setAppUpdateCounter(context: Context, value: Int) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read sees the new value.
        getPreferences(context).edit().putInt(KEY_APP_UPDATE_COUNTER, value).apply()
    }

    @JvmStatic
    private fun getPreferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
}
