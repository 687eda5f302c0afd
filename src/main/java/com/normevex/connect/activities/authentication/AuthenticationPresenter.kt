/*
 * Drives the authentication screen's startup decisions through the nullable view held by the base
 * presenter. startChecks runs first: on a rooted device it stops with a dialog, otherwise the view
 * shows the policy fragment or moves on to the permission check. initializationAndAccountCheck
 * then shows onboarding or checks the stored session. Both a server account and a SIP account must
 * be defined before setup runs and the main screen opens; any other case, or a setup failure,
 * leads to the login screen.
 */
package com.normevex.connect.activities.authentication

import android.content.Context
import android.widget.Toast
import com.normevex.connect.R
import com.normevex.connect.activities.base.BasePresenter
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.LoginEventValue
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.utils.RootChecker
import com.normevex.connect.webservices.orchestra.SessionManager
import javax.inject.Inject
import timber.log.Timber

class AuthenticationPresenter<V: AuthenticationContract.View> @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val context: Context,
    private val preferenceHelper: PreferenceHelper,
    private val sessionManager: SessionManager
): BasePresenter<V>(), AuthenticationContract.Presenter<V> {
    /**
     * Every view call is null-safe, so with no view attached the root check still runs but nothing
     * is shown.
     */
    override fun startChecks() {
        if(deviceIsNotRooted()) {
            if (preferenceHelper.shouldShowTOS()) {
                view?.showFragment(PPAndToSFragment.TAG)
            } else {
                view?.checkAppPermissions()
            }
        }
    }

    override fun initializationAndAccountCheck() {
        if(preferenceHelper.shouldShowOnboarding()) {
            view?.showFragment(AuthenticationActivity.ONBOARDING_TAG)
        } else {
            checkAccount()
        }
    }

    private fun deviceIsNotRooted(): Boolean {
        // Returns false after asking for the rooted-device dialog, which keeps startChecks from
        // reaching either next step.
        return if (RootChecker.isRooted(context)) {
            view?.showDeviceIsRootedDialog()
            false
        } else {
            true
        }
    }

    private fun checkAccount() {
        view?.showProgress()
        val serverAccount = sessionManager.account
        val sipAccount = sessionManager.sipAccount

        // Setup is attempted only when both accounts exist and report isDefined; a null or
        // undefined account of either kind goes straight to login.
        if(serverAccount != null && serverAccount.isDefined && sipAccount != null && sipAccount.isDefined) {
            Timber.i("setup existing account")
            try {
                sessionManager.setup(serverAccount, sipAccount)
                // The auto-login is tracked as successful only after setup returns without
                // throwing.
                analyticsManager.trackLogin(true, LoginEventValue.AutoLogin.method)
                // show main screen
                view?.showMain()
            } catch (e: Exception) {
                // A setup failure is tracked as an unsuccessful auto-login, reported with a
                // toast, and the user is sent to login.
                Timber.e(e, "Error while setting up account")
                Toast.makeText(
                    context, R.string.sip_account_add_error,
                    Toast.LENGTH_LONG
                ).show()
                analyticsManager.trackLogin(false, LoginEventValue.AutoLogin.method)
                view?.showLogin()
            }
        } else {
            Timber.i("redirect to login")
            // redirect to login
            view?.showLogin()
        }
    }
}
