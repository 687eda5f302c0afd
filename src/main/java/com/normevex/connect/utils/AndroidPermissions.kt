package com.normevex.connect.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests a fixed set of runtime permissions for one activity. The activity receives
 * the result in onRequestPermissionsResult and passes the grant results to
 * areAllRequiredPermissionsGranted.
 */
class AndroidPermissions(
    private val activity: Activity,
    private vararg val requiredPermissions: String
) {

    /**
     * True only when every required permission is already granted.
     */
    fun checkPermissions(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Asks for the required permissions that are not granted yet.
     */
    fun requestPermissions(requestCode: Int) {
        val missing = requiredPermissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    /**
     * An empty result means the request was interrupted, so nothing counts as granted.
     */
    fun areAllRequiredPermissionsGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
