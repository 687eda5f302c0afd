/*
 * Exposes a paged list of recent calls to the UI and tracks the loading state and errors of
 * whichever data source is current. The factory builds the data sources and publishes the live one
 * through mutableLiveData. LivePagedListBuilder pulls pages from that source on a five-thread
 * pool. getState and getException switch to the newest source after every invalidation, and reload
 * and onCleared both work by invalidating the current source.
 */
package com.normevex.connect.fragments.recentcalls

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.RecentCalls
import com.normevex.connect.webservices.orchestra.utils.NetworkState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class RecentCallsViewModel @Inject constructor(
    context: Context,
    contentResolver: ContentResolver,
    gson: Gson,
    service: OrchestraNGService
) : ViewModel() {

    private val recentCallsDataFactory = RecentCallsDataFactory(context, contentResolver, gson, service)

    /**
     * Runs page fetches off the main thread; this view model owns it and shuts it down in
     * onCleared.
     */
    private var executor: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * Pages of PAGE_SIZE items follow a first load of about INITIAL_SIZE, e.g. 20 calls first and
     * then 10 per scroll; with placeholders off, the list holds only rows that have actually
     * loaded.
     */
    val recentCallsLiveData: LiveData<PagedList<RecentCalls.Call>> =
        LivePagedListBuilder<Int, RecentCalls.Call>(
            recentCallsDataFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(INITIAL_SIZE)
                .build()
        )
            .setFetchExecutor(executor)
            .build()

    /**
     * switchMap follows mutableLiveData, so after reload publishes a new data source the returned
     * LiveData emits that source's state instead of the old one's; each call builds a separate
     * LiveData.
     */
    fun getState(): LiveData<NetworkState> {
        return Transformations.switchMap(
            recentCallsDataFactory.mutableLiveData,
            RecentCallsDataSource::state
        )
    }

    fun getException(): LiveData<Throwable> {
        return Transformations.switchMap(
                        recentCallsDataFactory.mutableLiveData,
                        RecentCallsDataSource::exception
                )
    }

    /**
     * Invalidating the current source makes the paging library ask the factory for a fresh one,
     * and the list restarts from the first load; a source must already have been published before
     * this is called.
     */
    fun reload() {
        recentCallsDataFactory.mutableLiveData.value!!.invalidate()
    }

    override fun onCleared() {
        // The source is invalidated first, so a page still on its way is dropped instead of
        // asking the stopped pool for the next one.
        recentCallsDataFactory.mutableLiveData.value?.invalidate()
        executor.shutdown()
    }

    companion object {
        const val PAGE_SIZE = 10
        const val INITIAL_SIZE = 20
        const val INITIAL_NEXT_PAGE = 3
        private const val INITIAL_INCREMENT = 2
    }

}
