/*
 * Compares the running device's SDK level with Android release codes, one check per release, and
 * each check returns true on that release or any newer one.
 */
package com.normevex.connect.utils

import android.os.Build

object VersionUtils {

    @JvmStatic
    fun isAtLeastM(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    @JvmStatic
    fun isAtLeastN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @JvmStatic
    fun isAtLeastNPlus(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    @JvmStatic
    fun isAtLeastO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    @JvmStatic
    fun isAtLeastP(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    @JvmStatic
    fun isAtLeastQ(): Boolean {
        // Being greater than P is the same as being at least Q, since Q is the next level after P.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }
}
