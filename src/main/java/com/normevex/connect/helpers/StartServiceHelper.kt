package com.normevex.connect.helpers

import android.app.ActivityManager
import android.content.Context

import com.normevex.connect.utils.VersionUtils

import kotlin.jvm.JvmStatic

object StartServiceHelper {
    /**
     * Checks whether the app is in the foreground, i.e. the first running process has
     * importance `IMPORTANCE_FOREGROUND` (100) or `IMPORTANCE_FOREGROUND_SERVICE` (125).
     */
    @JvmStatic
    fun canStartService(context: Context): Boolean {
        // Only the first entry of runningAppProcesses is inspected.
        if (VersionUtils.isAtLeastP()) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val processInfo = manager?.runningAppProcesses?.get(0)
            if (processInfo != null) {
                val importance = processInfo.importance
                return importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
            }
            // A missing ActivityManager or a null process list counts as not in the foreground.
            return false
        }
        // Only check on Android P and later
        return true
    }
}
