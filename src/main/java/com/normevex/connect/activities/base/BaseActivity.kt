/*
 * Supplies the shared screen behaviour for Dagger-injected activities implementing
 * BaseContract.View. Every window gets FLAG_SECURE in onCreate, which blocks screenshots and
 * display on non-secure screens. Network failures are mapped to an Errors value and shown as a
 * long toast. Dialog, permission and string helpers wrap AlertDialog, ActivityCompat and
 * String.format. The progress overlay is added to the content view under a shared tag and removed
 * by finding that tag.
 */
package com.normevex.connect.activities.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.normevex.connect.R
import com.normevex.connect.webservices.orchestra.Errors
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.HasSupportFragmentInjector
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

abstract class BaseActivity : DaggerAppCompatActivity(), BaseContract.View, HasSupportFragmentInjector {
    /**
     * Returned by supportFragmentInjector so fragments inside this activity can be injected.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onNetworkError(error: Errors) {
        Toast.makeText(this, error.messageId, Toast.LENGTH_LONG).show()
    }

    override fun handleNetworkError(e: Throwable) {
        // Order matters: SocketTimeoutException and both SSL exceptions are subclasses of
        // IOException, so they must be tested before the IOException branch, which would otherwise
        // report them all as timeouts.
        when (e) {
            is HttpException -> {
                // The licence-exhaustion code is checked before the range tests so it wins
                // whatever range it falls in; otherwise 503 maps to SERVER and 404 to
                // Errors.getError(404).
                if (e.code() == Errors.NO_MORE_LICENSES.code) {
                    onNetworkError(Errors.NO_MORE_LICENSES)
                } else if (e.code() >= 500) {
                    onNetworkError(Errors.SERVER)
                } else if (e.code() >= 400) {
                    onNetworkError(Errors.getError(e.code()))
                }
            }
            is SocketTimeoutException -> {
                onNetworkError(Errors.TIMEOUT)
            }
            is SSLHandshakeException -> {
                onNetworkError(Errors.INVALID_CERTIFICATE)
            }
            is SSLPeerUnverifiedException -> {
                onNetworkError(Errors.PINNING_FAILED)
            }
            is IOException -> {
                onNetworkError(Errors.TIMEOUT)
            }
            else -> {
                onNetworkError(Errors.GENERIC)
            }
        }
    }

    override fun showMessage(@StringRes id: Int) {
        showMessage(getString(id))
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * The negative button is added only when negativeLabel is non-null, and isCancelable controls
     * both back-press cancel and tapping outside. A null action leaves the button to just close
     * the dialog.
     */
    override fun showAlertDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveLabel: Int,
        positiveAction: Runnable?,
        @StringRes negativeLabel: Int?,
        negativeAction: Runnable?,
        isCancelable: Boolean
    ) = AlertDialog.Builder(this)
        .setTitle(getString(title))
        .setMessage(getString(message))
        .setPositiveButton(getString(positiveLabel)) { _, _ ->
            positiveAction?.run()
        }.apply {
            negativeLabel?.let {
                setNegativeButton(getString(it)) { _, _ ->
                    negativeAction?.run()
                }
            }
        }.setCancelable(isCancelable).create().apply {
            setCanceledOnTouchOutside(isCancelable)
        }.show()

    override fun showMissingPermissionDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        permission: String, requestCode: Int
    ) {
        // OK requests the permission again; Cancel only closes the dialog.
        showAlertDialog(
            title, message, android.R.string.ok, {
                requestPermissionsSafely(arrayOf(permission), requestCode)
            }, android.R.string.cancel, null, true
        )
    }

    override fun formatString(@StringRes res: Int, vararg strings: String): String {
        val string = getString(res)
        return formatString(string, *strings)
    }

    /**
     * String.format uses the default locale here.
     */
    override fun formatString(string: String, vararg strings: String) = String.format(string, *strings)

    override fun requestPermissionsSafely(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the explanation
     * dialog if the system asks for a rationale, or requests the permission directly, and returns
     * false; the outcome arrives later in onRequestPermissionsResult.
     */
    override fun checkPermissionFlow(permission: String, requestCode: Int, @StringRes title: Int, @StringRes message: Int): Boolean {
        return if (!hasPermission(permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showMissingPermissionDialog(title, message, permission, requestCode)
            } else {
                requestPermissionsSafely(arrayOf(permission), requestCode)
            }
            false
        } else true
    }

    override fun checkPermissionRationale(permission: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

    /**
     * Covers the content view with a clickable, focusable tinted layer holding a centred spinner,
     * so touches don't reach the views below. Each call adds another layer.
     */
    override fun showProgress() {
        val parentLayout = findViewById<ViewGroup>(android.R.id.content)
        val relativeLayout = RelativeLayout(this)

        val progressBar = ProgressBar(this).apply {
            isIndeterminate = true
            visibility = View.VISIBLE
        }

        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        relativeLayout.addView(progressBar, params)
        relativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_alpha))
        relativeLayout.isClickable = true
        relativeLayout.isFocusable = true
        relativeLayout.tag = progressBarTag

        parentLayout.addView(relativeLayout)
    }

    /**
     * Removes only the first layer found with the tag, so two showProgress calls need two
     * hideProgress calls.
     */
    override fun hideProgress() {
        val parentLayout = findViewById<ViewGroup>(android.R.id.content)
        val view = parentLayout.findViewWithTag<View>(progressBarTag)
        parentLayout.removeView(view)
    }

    companion object {
        const val progressBarTag = "progressBar"
    }
}
