/*
 * Declares the view and presenter sides of the screen contract that the base activity and
 * presenters implement. A presenter is bound to its view with onAttach and released with onDetach,
 * and getView returns the attached view or null.
 */
package com.normevex.connect.activities.base

import androidx.annotation.StringRes
import com.normevex.connect.webservices.orchestra.Errors

interface BaseContract {
    interface View {
        fun onNetworkError(error: Errors)
        fun handleNetworkError(e: Throwable)
        fun showMessage(@StringRes id: Int)
        fun showMessage(msg: String)
        fun showAlertDialog(
            @StringRes title: Int, @StringRes message: Int, @StringRes positiveLabel: Int,
            positiveAction: Runnable?, @StringRes negativeLabel: Int?,
            negativeAction: Runnable?, isCancelable: Boolean
        )
        fun showMissingPermissionDialog(
            @StringRes title: Int, @StringRes message: Int, permission: String,
            requestCode: Int
        )
        fun formatString(@StringRes res: Int, vararg strings: String): String
        fun formatString(string: String, vararg strings: String): String
        fun requestPermissionsSafely(permissions: Array<String>, requestCode: Int)
        fun hasPermission(permission: String): Boolean
        /**
         * BaseActivity returns true only when the permission is already granted; otherwise it
         * starts a request or a rationale dialog and returns false.
         */
        fun checkPermissionFlow(
            permission: String, requestCode: Int, @StringRes title: Int,
            @StringRes message: Int
        ): Boolean
        fun checkPermissionRationale(permission: String): Boolean

        /**
         * These empty defaults let views without a progress display skip these calls; BaseActivity
         * overrides both with an overlay.
         */
        fun showProgress() {}
        fun hideProgress() {}
    }

    interface Presenter<V: View> {
        fun onAttach(view: V)
        fun onDetach()
        fun getView(): V?
    }
}
