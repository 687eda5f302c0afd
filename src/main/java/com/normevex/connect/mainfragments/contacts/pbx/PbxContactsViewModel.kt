package com.normevex.connect.mainfragments.contacts.pbx

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.utils.NetworkState

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Inject

class PbxContactsViewModel @Inject constructor(service: OrchestraNGService,
                                               gson: Gson) : ViewModel() {

    private var executor: ExecutorService

    private val pbxContactsDataFactory = PbxContactsDataFactory(service, gson)

    var contactsLiveData: LiveData<PagedList<Contacts.Contact>>

    companion object {
        // 40 rows equal two 20-row pages, which is why the next page key starts at
        // INITIAL_NEXT_PAGE = 3.
        const val INITIAL_SIZE = 40
        const val PAGE_SIZE = 20
        private const val INITIAL_INCREMENT = 2
        const val INITIAL_NEXT_PAGE = 3
    }


    init {
        executor = Executors.newFixedThreadPool(5)

        val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(PbxContactsViewModel.PAGE_SIZE)
                .setInitialLoadSizeHint(PbxContactsViewModel.INITIAL_SIZE)
                .build()

        // Placeholders are off, so the list grows only as pages arrive. Fetches run on the
        // 5-thread pool.
        contactsLiveData = LivePagedListBuilder(pbxContactsDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build()
    }

    /**
     * Set the search query
     */
    fun setFilterSearch(filterSearch: String?) {
        // Sets the filter shared by all sources. It takes effect once a new source loads, e.g.
        // after reload().
        PbxContactsDataSource.setFilter(filterSearch)
    }

    /**
     * Get the state of the network (one LiveData for the view model's life, so its observers can
     * be removed)
     */
    val state: LiveData<NetworkState> = Transformations.switchMap(pbxContactsDataFactory.mutableLiveData, {
        return@switchMap it.state
    })

    /**
     * Get the exception if the network state is an error
     */
    val exception: LiveData<Throwable> = Transformations.switchMap(pbxContactsDataFactory.mutableLiveData, {
        return@switchMap it.exception
    })

    fun reload() {
        // Invalidation makes the factory create a new source, which loads again from page 1.
        // Nothing happens before the first source is posted.
        pbxContactsDataFactory.mutableLiveData.value?.invalidate()
    }

    override fun onCleared() {
        // The source is invalidated first, so a page still on its way is dropped instead of
        // asking the stopped pool for the next one.
        pbxContactsDataFactory.mutableLiveData.value?.invalidate()
        executor.shutdown()
    }

}
