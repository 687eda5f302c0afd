/*
 * Base fragment that satisfies the view contract by forwarding messages, dialogs, progress, error
 * handling and permission requests to its host activity. The host is captured in onAttach only
 * when it is a BaseActivity and is released in onDetach. Between those calls, or under any other
 * host, each forwarded call does nothing and each Boolean query returns false. Only formatString
 * does its work here, using the fragment's own resources.
 */
package com.normevex.connect.activities.base

import android.content.Context

import androidx.annotation.StringRes

import com.normevex.connect.webservices.orchestra.Errors

import dagger.android.support.DaggerFragment

/**
 * A Fragment with a reference to its Activity.
 */
abstract class BaseFragment : DaggerFragment(), BaseContract.View {

    /**
     * Null before attach, after detach, or when the host activity is not a BaseActivity.
     */
    protected var parentActivity: BaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) parentActivity = context
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so nothing is forwarded to the activity once detaching
        // starts.
        parentActivity = null
        super.onDetach()
    }

    // ---- VIEW METHODS ----

    override fun onNetworkError(error: Errors) {
        parentActivity?.onNetworkError(error)
    }

    override fun handleNetworkError(e: Throwable) {
        parentActivity?.handleNetworkError(e)
    }

    override fun showMessage(@StringRes id: Int) {
        parentActivity?.showMessage(id)
    }

    override fun showMessage(msg: String) {
        parentActivity?.showMessage(msg)
    }

    override fun showAlertDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveLabel: Int,
        positiveAction: Runnable?,
        @StringRes negativeLabel: Int?,
        negativeAction: Runnable?,
        isCancelable: Boolean
    ) {
        parentActivity?.showAlertDialog(title, message, positiveLabel, positiveAction, negativeLabel, negativeAction, isCancelable)
    }

    override fun showMissingPermissionDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        permission: String,
        requestCode: Int
    ) {
        parentActivity?.showMissingPermissionDialog(title, message, permission, requestCode)
    }

    override fun formatString(@StringRes res: Int, vararg strings: String): String{
        // getString needs an attached context and throws IllegalStateException when the fragment
        // is detached, unlike the forwarded methods.
        val string = getString(res)
        return formatString(string, *strings)
    }

    override fun formatString(string: String, vararg strings: String): String {
        // Arguments fill placeholders in order, using the default locale; for example, "%1$s of
        // %2$s" with "3" and "5" gives "3 of 5".
        return String.format(string, *strings)
    }

    override fun requestPermissionsSafely(permissions: Array<String>, requestCode: Int) {
        parentActivity?.requestPermissionsSafely(permissions, requestCode)
    }

    /**
     * Comparing with true turns the null result of a missing activity into false.
     */
    override fun hasPermission(permission: String): Boolean = parentActivity?.hasPermission(permission) == true

    override fun checkPermissionFlow(
        permission: String,
        requestCode: Int,
        @StringRes title: Int,
        @StringRes message: Int
    ): Boolean = parentActivity?.checkPermissionFlow(permission, requestCode, title, message) == true

    override fun checkPermissionRationale(permission: String): Boolean = parentActivity?.checkPermissionRationale(permission) == true

    override fun showProgress() {
        parentActivity?.showProgress()
    }

    override fun hideProgress() {
        parentActivity?.hideProgress()
    }

}
