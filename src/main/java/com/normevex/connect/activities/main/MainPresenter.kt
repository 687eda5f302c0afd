/*
 * Supplies the main view with the user's name, SIP private id and avatar, and uses values already
 * stored on the session's account before going to the network. getOwnInfo otherwise reads the
 * user's data from the web service on the IO scheduler, parses the JSON with Gson and writes the
 * names and email back into the session. getOwnAvatar otherwise starts a contact search by the
 * private id, and the result arrives in onSearchContactResult. A found image URL is stored on the
 * account; without one the device wallpaper is shown instead.
 */
package com.normevex.connect.activities.main

import android.app.WallpaperManager
import android.content.Context

import com.google.gson.Gson
import com.normevex.connect.activities.base.BasePresenter
import com.normevex.connect.helpers.SearchContactHelper
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.SessionManager
import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.models.Error
import com.normevex.connect.webservices.orchestra.models.MyInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

class MainPresenter<V : MainContract.View> @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    private val service: OrchestraNGService,
    private val sessionManager: SessionManager,
    private val searchContactHelper: SearchContactHelper
) : BasePresenter<V>(), MainContract.Presenter<V>, SearchContactHelper.ContactResponseListener {

    /**
     * Besides the base detach, this shuts down the contact search helper that getOwnAvatar may
     * have started.
     */
    override fun onDetach() {
        super.onDetach()

        searchContactHelper.terminate()
    }

    override fun getOwnInfo() {
        // Fast path
        val number = sessionManager.sipAccount?.privateId ?: ""
        val account = sessionManager.account
        val name = account?.fullName
        // A stored full name skips the network call entirely; for example, fullName "Ann Lee"
        // calls updateUserInfo("Ann Lee", number) at once.
        if (!name.isNullOrBlank()) {
            view?.updateUserInfo(name, number)
            return
        }

        // Read user data from the web server
        disposable = (service.doReadMyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseWrapper<ResponseBody>(view!!) {

                    override fun onResponse(json: String) {
                        // Parse the JSON into our DTO
                        val data = gson.fromJson(json, MyInfo.Response::class.java)
                        // If the session has no account, nothing is stored and the view is not
                        // updated at all.
                        val account = sessionManager.account
                        // Update user session
                        account?.let {
                            it.firstName = data.firstName
                            it.lastName = data.lastName
                            it.email = data.email
                            // The modified account is assigned back through the setter so the
                            // session holds the new names.
                            sessionManager.account = it
                        }
                        // Update ui with first name, last name and extension
                        account?.fullName?.let {
                            view?.updateUserInfo(it, number)
                        }
                    }

                    // Transport errors and server error responses both show a blank name with the
                    // known extension.
                    override fun onError(e: Throwable) {
                        view?.updateUserInfo("", number)
                    }

                    override fun onFailure(e: Error.Response) {
                        view?.updateUserInfo("", number)
                    }

                })
        )
    }

    override fun getOwnAvatar() {
        val account = sessionManager.account
        // A stored avatar string skips the search; the non-null assertions on the next line depend
        // on this check passing.
        if (!account?.avatar.isNullOrBlank()) {
            view?.updateUserAvatar(sessionManager.account!!.avatar!!)
        } else {
            // With no private id there is no search, and the view gets no avatar update.
            sessionManager.sipAccount?.privateId?.let {
                // The presenter registers itself before searching so that the result is delivered
                // to onSearchContactResult.
                searchContactHelper.contactResponseListener = this
                searchContactHelper.search(it)
            }
        }
    }

    override fun onSearchContactResult(contact: Contacts.Contact?) {
        val url = contact?.imageUri

        // With no contact or no image URL, the wallpaper drawable is shown; if that is also null,
        // the view gets nothing.
        if (contact == null || url.isNullOrBlank()) {
            val wm = WallpaperManager.getInstance(context)
            wm.drawable?.let {
                view?.updateUserAvatar(it)
            }
            return
        }

        // Storing the URL on the account lets the next getOwnAvatar call take the stored path
        // without searching.
        sessionManager.account?.let {
            it.avatar = url
            sessionManager.account = it
        }

        view?.updateUserAvatar(url)
    }

}
