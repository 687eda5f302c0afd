/*
 * Loads recent calls page by page from the Orchestra service for the paging library and fills in
 * each call's contact before handing the page on. loadInitial fetches page 1 from offset 0, and
 * loadAfter fetches later pages by key. Both parse the JSON body with Gson and pass the calls to
 * findContacts, which delivers the list only after every lookup has answered. Progress and errors
 * go out through the state and exception live data rather than through the paging callbacks.
 */
package com.normevex.connect.fragments.recentcalls

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.normevex.connect.helpers.SearchContactHelper
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.models.Error
import com.normevex.connect.webservices.orchestra.models.RecentCalls
import com.normevex.connect.webservices.orchestra.utils.NetworkState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import okhttp3.ResponseBody

class RecentCallsDataSource @Inject constructor(private val context: Context,
                                                private val contentResolver: ContentResolver,
                                                internal val gson: Gson,
                                                private val service: OrchestraNGService) : PageKeyedDataSource<Int, RecentCalls.Call>() {

    /**
     * Posted from the response handlers as ERROR, EMPTY or DONE.
     */
    val state: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Filled only by onError; a service-level failure sets state alone.
     */
    val exception: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * Holds only the latest load's subscription.
     */
    private var disposable: Disposable? = null

    init {
        // A request still running when the source is invalidated (reload, or the screen closed)
        // is disposed, so it holds neither the request nor this source.
        addInvalidatedCallback { disposable?.dispose() }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RecentCalls.Call>) {
        val offset = 0

        // Here requestedLoadSize is the initial load size from the paging config.
        disposable = service.doGetRecentCalls(1, offset, params.requestedLoadSize)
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

                override fun onResponse(json: String) {
                    val response = gson.fromJson(json, RecentCalls.Response::class.java)

                    // On an empty first page the paging callback is not invoked; the screen learns
                    // of it only through EMPTY.
                    if (response.data.isNotEmpty()) {
                        findContacts(response.data) {
                            state.postValue(NetworkState.DONE)
                            // No previous key, so loadBefore is never asked for; INITIAL_NEXT_PAGE
                            // comes back as params.key in the first loadAfter.
                            callback.onResult(it, null, RecentCallsViewModel.INITIAL_NEXT_PAGE)
                        }
                    } else {
                        state.postValue(NetworkState.EMPTY)
                    }
                }
            })
    }

    /**
     * Paging only moves forward, so nothing is ever loaded before the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecentCalls.Call>) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecentCalls.Call>) {
        // The offset is derived from the key: with 20 rows a page, key 2 gives offset 20 and key 3
        // gives 40, so key 1 would start at 0 like loadInitial.
        val offset = params.requestedLoadSize * (params.key - 1)

        disposable = service.doGetRecentCalls(params.key, offset, params.requestedLoadSize)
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

                override fun onResponse(json: String) {
                    val response = gson.fromJson(json, RecentCalls.Response::class.java)

                    // An empty page fires no callback, so paging asks for no further pages.
                    if (response.data.isNotEmpty() && response.data.size > 0) {
                        findContacts(response.data) {
                            state.postValue(NetworkState.DONE)
                            // Each page hands on the key one higher.
                            callback.onResult(it, params.key + 1)
                        }
                    }
                }
            })
    }

    /**
     * Starts one SearchContactHelper per call, all at once. Each answer writes the contact into
     * its call and, if the contact has a non-empty full name, that name too. With 3 calls,
     * whichever answer arrives last brings the counter to 3 and passes the same list, now filled
     * in, to the callback. List order never changes, because calls are updated in place. An empty
     * list would never call back, which is why both callers check for data first. The callback may
     * run on whichever thread delivered the last answer.
     */
    internal fun findContacts(data: ArrayList<RecentCalls.Call>, callback: (ArrayList<RecentCalls.Call>) -> Unit) {
        // Counted atomically: local answers arrive on each helper's own thread, PBX answers on the
        // main thread.
        val numberOfContactsFound = AtomicInteger()

        data.forEach { call ->
            val helper = SearchContactHelper(context, contentResolver, service, gson)
            helper.contactResponseListener = (object : SearchContactHelper.ContactResponseListener {
                override fun onSearchContactResult(contact: Contacts.Contact?) {
                    // Each helper answers once; its lookup thread is not needed after that.
                    helper.terminate()
                    with(call) {
                        this@with.contact = contact
                        // A missing contact or empty name leaves the call's own fullName as it
                        // was.
                        contact?.fullName?.takeIf { it.isNotEmpty() }?.let { this@with.fullName = it }
                    }

                    if (numberOfContactsFound.incrementAndGet() == data.size) {
                        callback.invoke(data)
                    }
                }
            })
            // The search starts only after the listener is attached, so no answer is missed.
            helper.search(call.number)
        }
    }
}
