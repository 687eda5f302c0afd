/*
 * Builds the LiveData paged list of local contacts from LocalContactsDataFactory and fetches pages
 * on a five-thread pool. state follows whichever data source the factory created last.
 * setFilterSearch only stores the filter. reload invalidates the current source, so the next one
 * queries from the start with that filter.
 */
package com.normevex.connect.mainfragments.contacts.local

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact
import com.normevex.connect.webservices.orchestra.utils.NetworkState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class LocalContactsViewModel @Inject constructor(contentResolver: ContentResolver,
                                                 context: Context,
                                                 val preferenceHelper: PreferenceHelper) : ViewModel() {

    companion object {
        const val PAGE_SIZE: Int = 20
        private const val INITIAL_INCREMENT: Int = 2
        /**
         * The initial load is 20 * 2 = 40 rows, so the next page key is 3, matching the offset
         * math in loadAfter.
         */
        const val INITIAL_SIZE: Int = PAGE_SIZE * INITIAL_INCREMENT
        const val INITIAL_NEXT_PAGE: Int = INITIAL_INCREMENT + 1
    }

    private var executor: ExecutorService = Executors.newFixedThreadPool(5)
    private val localContactsDataFactory = LocalContactsDataFactory(contentResolver, context, preferenceHelper)

    var contactsLiveData: LiveData<PagedList<Contact>> = LivePagedListBuilder(localContactsDataFactory,
            PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(PAGE_SIZE)
                    .setInitialLoadSizeHint(INITIAL_SIZE)
                    .build()).setFetchExecutor(executor).build()

    /**
     * switchMap moves to the state of each newly posted source, so status from an invalidated
     * source stops reaching observers.
     */
    val state: LiveData<NetworkState> = Transformations.switchMap(localContactsDataFactory.mutableLiveData, LocalContactsDataSource::state)

    fun setFilterSearch(filter: String?) {
        LocalContactsDataSource.setFilter(filter)
    }

    fun reload() {
        // Does nothing if no source has been posted yet.
        localContactsDataFactory.mutableLiveData.value?.apply {
            invalidate()
        }
    }

    override fun onCleared() {
        // The source is invalidated first, so a page still on its way is dropped instead of
        // asking the stopped pool for the next one.
        localContactsDataFactory.mutableLiveData.value?.invalidate()
        executor.shutdown()
    }
}
