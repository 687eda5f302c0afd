/*
 * Loads PBX contacts forward only, page by page: each load calls doGetContacts with a page number,
 * offset and size on the io scheduler, then parses the JSON with Gson on the main thread and
 * passes the contacts to the paging callback. Results are posted to state and exception, which the
 * view model follows through the factory. The search filter and the phone-numbers flag live in the
 * companion, so every source shares them and reads them when it sends a request.
 */
package com.normevex.connect.mainfragments.contacts.pbx

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.models.Error
import com.normevex.connect.webservices.orchestra.utils.NetworkState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

class PbxContactsDataSource @Inject constructor(private val service: OrchestraNGService,
                                                private val gson: Gson) : PageKeyedDataSource<Int, Contacts.Contact>() {

    /**
     * Holds only the latest request; each load replaces it, so invalidation disposes only the one
     * still referenced.
     */
    private var disposable: Disposable? = null

    val state: MutableLiveData<NetworkState> = MutableLiveData()
    val exception: MutableLiveData<Throwable> = MutableLiveData()

    init {
        // A request still running when the source is invalidated (reload, or the screen closed)
        // is disposed, so it holds neither the request nor this source.
        addInvalidatedCallback { disposable?.dispose() }
    }

    companion object {
        /**
         * Shared by every source; a new value is read only by requests made afterwards, such as
         * those of the new source built after the view model's reload.
         */
        private var filter: String? = null

        fun setFilter(filter: String?) {
            PbxContactsDataSource.filter = filter
        }

        // The contacts setting "phone numbers only", set by ContactsFragment; like the filter, it
        // applies to the pages that arrive afterwards.
        @JvmStatic
        var phoneNumbersOnly = false
    }

    /**
     * Dropping contacts without phone numbers here can leave a page shorter than requested, while
     * the page key still advances.
     */
    private fun shown(contacts: List<Contacts.Contact>) =
            if (phoneNumbersOnly) contacts.filter { it.hasPhoneNumbers() } else contacts

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Contacts.Contact>) {
        disposable = service.doGetContacts(1,
                0,
                params.requestedLoadSize,
                Contacts.RequestValues.type,
                getFilterString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseWrapper<ResponseBody>(null) {
                    override fun onError(e: Throwable) {
                        state.postValue(NetworkState.ERROR)
                        exception.postValue(e)
                    }

                    override fun onFailure(error: Error.Response) {
                        state.postValue(NetworkState.ERROR)
                    }

                    override fun onResponse(response: String) {
                        val pbxContact = gson.fromJson(response, Contacts.Response::class.java)
                        // An empty first page posts EMPTY and never calls the callback, so the
                        // list stays empty and no later page is requested.
                        if (pbxContact.data.isNotEmpty()) {
                            state.postValue(NetworkState.DONE)
                            callback.onResult(shown(pbxContact.data), null, PbxContactsViewModel.INITIAL_NEXT_PAGE)
                        } else {
                            state.postValue(NetworkState.EMPTY)
                        }
                    }

                })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Contacts.Contact>) {

        disposable = service.doGetContacts(params.key,
                params.requestedLoadSize * (params.key - 1),
                params.requestedLoadSize,
                Contacts.RequestValues.type,
                getFilterString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseWrapper<ResponseBody>(null) {
                    override fun onError(e: Throwable) {
                        state.postValue(NetworkState.ERROR)
                        exception.postValue(e)
                    }

                    override fun onFailure(error: Error.Response) {
                        state.postValue(NetworkState.ERROR)
                    }

                    override fun onResponse(response: String) {
                        val pbxContact = gson.fromJson(response, Contacts.Response::class.java)
                        // An empty page posts no state and leaves the callback uncalled, so paging
                        // gets no next key and stops asking.
                        if ((pbxContact.data.isNotEmpty()) and (pbxContact.data.size > 0)) {
                            state.postValue(NetworkState.DONE)
                            callback.onResult(shown(pbxContact.data), params.key + 1)
                        }
                    }

                })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Contacts.Contact>) {

    }

    /**
     * With no filter, a blank one or "*", every entry with an sn matches. Otherwise each
     * space-separated word must match one of the six attributes: "ann lee" gives ((sn=*ann* or
     * ...) and (sn=*lee* or ...)).
     */
    private fun getFilterString(): String {
        val filterString = StringBuilder()
        if ((filter == null) || (filter!!.isBlank()) || (filter == "*")) {
            filterString.append("sn=*")
        } else {
            filterString.append("(")
            // Splitting on single spaces yields empty words for runs of spaces; the check below
            // skips them.
            val splittedFilter = filter!!.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in splittedFilter) {
                if (param.isNotEmpty())
                    filterString.append("(sn=*[SRC]* or givenName=*[SRC]* or o=*[SRC]* or mobile=*[SRC]* or facsimileTelephoneNumber=*[SRC]* or telephoneNumber=*[SRC]*) and "
                            .replace("[SRC]", param))
            }
            // Removes the trailing " and " (five characters); the filter is not blank here, so at
            // least one clause was added.
            filterString.delete(filterString.length - 5, filterString.length)
            filterString.append(")")
        }

        return filterString.toString()
    }

}
