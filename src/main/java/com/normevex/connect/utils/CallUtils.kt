/*
 * Opens the dialer prefilled with the number rather than placing the call; FLAG_ACTIVITY_NEW_TASK
 * lets a non-activity context start it.
 */
package com.normevex.connect.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CallUtils {

    fun makeGSMCall(number: String, context: Context) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("tel:$number")
        context.startActivity(intent)
    }
}
