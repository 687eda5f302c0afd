/*
 * Validates the login form and then loads the user's extensions, mapping them to SipAccount
 * objects for the view. login runs the PBX address, username and password checks in that order,
 * and each check updates its own error indicator on the view. Only when all three pass does it
 * show progress and start the request. The request runs on the io scheduler and delivers results
 * on the main thread. Its Disposable is stored in the inherited field, so BasePresenter.onDetach
 * can dispose it.
 */
package com.normevex.connect.activities.login

import android.util.Patterns

import com.google.gson.Gson
import com.normevex.connect.R
import com.normevex.connect.activities.base.BasePresenter
import com.normevex.connect.analytics.AnalyticsManager
import com.normevex.connect.analytics.events.LoginEventValue
import com.normevex.connect.utils.Utils
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.models.Error
import com.normevex.connect.webservices.orchestra.models.MyExtensions
import com.normevex.connect.webservices.orchestra.models.mapped.SipAccount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

import timber.log.Timber

class LoginPresenter<V : LoginContract.View> @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val service: OrchestraNGService,
    val sessionManager: SessionManager,
    val gson: Gson
) : BasePresenter<V>(), LoginContract.Presenter<V> {

    override fun login(pbxAddress: String?, username: String?, password: String?) {
        // The && chain short-circuits, so after the first failing field the later validators do
        // not run and their error indicators keep their previous state.
        if (validatePbxAddress(pbxAddress) && validateUsername(username) && validatePassword(password)) {
            view?.showProgress(true)
            getSipAccount()
        }
    }

    private fun validatePbxAddress(pbxAddress: String?): Boolean {
        // isNullOrBlank smart-casts pbxAddress to non-null for the domain or IP check.
        val valid = !pbxAddress.isNullOrBlank() && Utils.isValidDomainNameOrIpAddress(pbxAddress)
        view?.showPbxAddressError(!valid)
        return valid
    }

    private fun validateUsername(username: String?): Boolean {
        // Uses Android's built-in email pattern, so the username must look like name@domain.
        val valid = !username.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(username).matches()
        view?.showUsernameError(!valid)
        return valid
    }

    private fun validatePassword(password: String?): Boolean {
        // A blank string is rejected first. The length must then be at least three: "ab" fails and
        // "abc" passes.
        val valid = !password.isNullOrBlank() && password.length > 2
        view?.showPasswordError(!valid)
        return valid
    }

    private fun getSipAccount() {
        disposable = service.doReadMyExtension()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseWrapper<ResponseBody>(view!!) {
                override fun onError(e: Throwable) {
                    view?.showProgress(false)
                    // Progress is hidden before the wrapper's own error handling runs.
                    super.onError(e)
                }

                override fun onResponse(json: String) {
                    val response: MyExtensions.Response = gson.fromJson(json, MyExtensions.Response::class.java)
                    // On success, progress is not hidden here. Only the empty-list and failure
                    // paths turn it off.
                    if (response.data.isNotEmpty()) {
                        view?.onAccountsReceived(mapSipAccounts(response.data))
                    } else {
                        view?.showProgress(false)
                        view?.showMessage(R.string.no_sip_accounts)
                    }
                }

                override fun onFailure(e: Error.Response) {
                    view?.showProgress(false)
                    Timber.e("Error while getting SIP accounts")
                    // Only this failure path reports an unsuccessful explicit login to analytics.
                    analyticsManager.trackLogin(false, LoginEventValue.ExplicitLogin.method)
                }
            })
    }

    private fun mapSipAccounts(extensions: ArrayList<MyExtensions.Extension>): ArrayList<SipAccount> {
        val list = ArrayList<SipAccount>()
        extensions.forEach { extension ->
            val account = SipAccount()
            account.privateId = extension.username
            account.password = extension.password
            // realm is the domain part of the last used username
            account.realm = sessionManager.lastUsername?.split("@")?.get(1) ?: ""
            // The host is the last PBX URL stored in the session, not the address passed to login.
            account.host = sessionManager.lastPbxUrl
            list.add(account)
        }
        return list
    }

}
