/*
 * Builds a paged list of faxes whose pages are fetched on one background thread, plus state and
 * error streams taken from the data source that the factory currently holds. The factory is passed
 * to LivePagedListBuilder, so it supplies the sources that are read and, on reload, replaced. The
 * executor lives as long as this ViewModel and is stopped in onCleared.
 */
package com.normevex.connect.mainfragments.faxes

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.Faxes
import com.normevex.connect.webservices.orchestra.utils.NetworkState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class FaxesViewModel @Inject constructor(
    service: OrchestraNGService,
    gson: Gson
) : ViewModel() {

    private val faxesDataFactory: FaxesDataFactory = FaxesDataFactory(service, gson)

    val recentFaxesLiveData: LiveData<PagedList<Faxes.Fax>>
    private var executor: ExecutorService

    companion object {
        const val PAGE_SIZE = 30
        const val INITIAL_NEXT_PAGE = 3
        const val INITIAL_SIZE = 60
        private const val INITIAL_INCREMENT = 2
    }

    init {
        // With a single thread, page fetches run one after another and never overlap.
        executor = Executors.newFixedThreadPool(1)
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(INITIAL_SIZE)
            .build()
        // Pages are 30 items and the first load asks for 60, which is two pages. With placeholders
        // off, the list only grows as pages arrive.
        recentFaxesLiveData = LivePagedListBuilder(faxesDataFactory, pagedListConfig)
            .setFetchExecutor(executor)
            .build()
    }

    fun getState(): LiveData<NetworkState> {
        // switchMap moves to the new source whenever the factory posts one, so observers keep one
        // stream across reloads. Each call builds a new LiveData, so it should be observed once
        // rather than fetched again per observer.
        return Transformations.switchMap(
            faxesDataFactory.mutableLiveData
        ) { dataSource -> dataSource.state }
    }

    fun getException(): LiveData<Throwable> {
        return Transformations.switchMap(
            faxesDataFactory.mutableLiveData
        ) { dataSource -> dataSource.exception }
    }

    fun reload() {
        // Invalidating makes the builder ask the factory for a new source and emit a fresh
        // PagedList. The !! means a source must already exist.
        faxesDataFactory.mutableLiveData.value!!.invalidate()
    }

    override fun onCleared() {
        // The source is invalidated first, so a page still on its way is dropped instead of
        // asking the stopped pool for the next one.
        faxesDataFactory.mutableLiveData.value?.invalidate()
        executor.shutdown()
    }
}
