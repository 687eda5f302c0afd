/*
 * Pages the fax list forward from the service for a PagedList, one page number per load.
 * loadInitial fetches page 1 at offset 0 and hands back the next key. Each later loadAfter fetches
 * the keyed page and passes on key plus one. Every response is parsed from raw JSON with Gson, and
 * each outcome is posted to state, with thrown errors also posted to exception, so a screen
 * observing this source can show progress, an empty list or a failure.
 */
package com.normevex.connect.mainfragments.faxes

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.models.Error
import com.normevex.connect.webservices.orchestra.models.Faxes
import com.normevex.connect.webservices.orchestra.utils.NetworkState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody

class FaxesDataSource @Inject constructor(private val service: OrchestraNGService, private val gson: Gson) : PageKeyedDataSource<Int, Faxes.Fax>() {

    /**
     * Holds only the latest request, since each load replaces it, and the invalidation callback
     * disposes whichever request is held here.
     */
    private var disposable: Disposable? = null

    /**
     * Set to DONE after a non-empty page, EMPTY when the first page has no items, and ERROR on any
     * error or failure response.
     */
    val state: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Set only for thrown errors; a failure response updates state but leaves this unchanged.
     */
    val exception: MutableLiveData<Throwable> = MutableLiveData()

    init {
        // A request still running when the source is invalidated (reload, or the screen closed)
        // is disposed, so it holds neither the request nor this source.
        addInvalidatedCallback { disposable?.dispose() }
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Faxes.Fax>) {
        val page = 1
        disposable = service.doGetFaxes(page, 0, params.requestedLoadSize).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseWrapper<ResponseBody>(null) {
                override fun onResponse(json: String) {
                    val response = gson.fromJson(json, Faxes.Response::class.java)
                    // An empty first page posts EMPTY and never calls the callback, so the list
                    // gets no items and no later page is requested.
                    if (!response.data.isEmpty()) {
                        state.postValue(NetworkState.DONE)
                        callback.onResult(response.data, null, FaxesViewModel.INITIAL_NEXT_PAGE)
                    } else {
                        state.postValue(NetworkState.EMPTY)
                    }
                }

                override fun onError(e: Throwable) {
                    state.postValue(NetworkState.ERROR)
                    exception.postValue(e)
                }

                override fun onFailure(responseError: Error.Response) {
                    state.postValue(NetworkState.ERROR)

                }

            })
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Faxes.Fax>) {
        val page = params.key
        // Keys count from 1, so key 3 with a requested size of 20 asks for offset 40, and the next
        // call gets key 4.
        val offset = (params.key - 1) * params.requestedLoadSize
        val pageSize = params.requestedLoadSize
        disposable = service.doGetFaxes(page, offset, pageSize).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseWrapper<ResponseBody>(null) {
                override fun onError(e: Throwable) {
                    state.postValue(NetworkState.ERROR)
                    exception.postValue(e)
                }

                override fun onResponse(json: String) {
                    val response = gson.fromJson(json, Faxes.Response::class.java)
                    // When the page is empty the callback is not invoked, which ends forward
                    // loading.
                    if (!response.data.isEmpty() && response.data.size > 0) {
                        state.postValue(NetworkState.DONE)
                        callback.onResult(response.data, params.key + 1)
                    }
                }

                override fun onFailure(responseError: Error.Response) {
                    state.postValue(NetworkState.ERROR)
                }
            })


    }

    /**
     * Left empty, so the list only grows at its end.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Faxes.Fax>) {
    }

}
