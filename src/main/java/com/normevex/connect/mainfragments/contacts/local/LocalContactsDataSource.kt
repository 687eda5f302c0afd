/*
 * Reads contacts through the ContentResolver in pages ordered by display name, with the page
 * window passed as LIMIT and OFFSET in the sort order. loadInitial fetches the first block and
 * hands key INITIAL_NEXT_PAGE to the paging library, and loadAfter turns each later key into an
 * offset. Progress goes to state as EMPTY or DONE. The filter lives in the companion, so a new
 * value takes effect only for queries run after it is set.
 */
package com.normevex.connect.mainfragments.contacts.local

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.utils.Utils
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact
import com.normevex.connect.webservices.orchestra.utils.NetworkState

/**
 * Pages the device's local contacts, optionally narrowed by a shared search filter.
 */
class LocalContactsDataSource(private val contentResolver: ContentResolver,
                                 private val context: Context,
                                 private val preferenceHelper: PreferenceHelper) : PageKeyedDataSource<Int, Contact>() {

    companion object {
        private val PROJECTION = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
        private val CONTENT_URI = ContactsContract.Contacts.CONTENT_URI
        private val FILTER_URI = ContactsContract.Contacts.CONTENT_FILTER_URI
        /**
         * Shared by all instances and read at query time, so no data source holds its own copy.
         */
        private var filter: String? = null

        fun setFilter(filter: String?) {
            Companion.filter = filter
        }
    }

    val state: MutableLiveData<NetworkState> = MutableLiveData()

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Contact>) {
        // Pages are only appended after the initial load
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Contact>) {
        // The initial load covers two pages, so paging continues from page 3 (offset computed with key - 1 in loadAfter)
        val contacts = getContacts(0, params.requestedLoadSize)
        // When there are no rows, only EMPTY is posted and onResult is not called.
        if (contacts.isEmpty())
            state.postValue(NetworkState.EMPTY)
        else {
            state.postValue(NetworkState.DONE)
            callback.onResult(contacts, null, LocalContactsViewModel.INITIAL_NEXT_PAGE)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Contact>) {
        // Key 3 with a load size of 20 gives offset (3 - 1) * 20 = 40, the row just after the 40
        // loaded initially.
        val contacts = getContacts((params.key - 1) * params.requestedLoadSize, params.requestedLoadSize)
        state.postValue(NetworkState.DONE)
        callback.onResult(contacts, params.key + 1)
    }

    private fun getUri(): Uri {
        // A non-blank filter is URI-encoded and appended to the filter URI, so the provider
        // narrows the rows by it.
        return if (filter.isNullOrBlank()) CONTENT_URI else Uri.withAppendedPath(FILTER_URI, Uri.encode(filter))
    }

    private fun getSelection(): String {
        return when(preferenceHelper.getContactsToShow() == PreferenceHelper.CONTACTS_TO_SHOW_PHONE_ONLY) {
            // Both branches drop contacts with an empty display name and those outside visible
            // groups, and the phone-only setting also requires a phone number.
            true -> "display_name<>'' AND in_visible_group=1 AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1"
            else -> "display_name<>'' AND in_visible_group=1"
        }
    }

    private fun getContacts(start: Int, limit: Int): List<Contact> {
        val out = ArrayList<Contact>()

        if (Utils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            // The page window rides in the sort order string after the ORDER BY column. A null
            // cursor or a missing permission yields an empty list.
            contentResolver.query(getUri(), PROJECTION, getSelection(), null, ContactsContract.Contacts.DISPLAY_NAME + " ASC LIMIT $limit OFFSET $start")?.apply {
                moveToFirst()
                while (!isAfterLast) {
                    out += mapToContact(this, PROJECTION)
                    moveToNext()
                }
                close()
            }
        }

        return out
    }
}
