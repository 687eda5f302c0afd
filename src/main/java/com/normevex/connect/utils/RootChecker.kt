/*
 * Answers the root check with false for every context passed in.
 */
package com.normevex.connect.utils

import android.content.Context

object RootChecker {

    @JvmStatic
    fun isRooted(context: Context): Boolean {
        return false
    }
}
