/*
 * Finds a contact whose phone numbers contain a search term, in the device contacts, through the
 * contacts web service, or both. search stores the trimmed term and the mode in fields and posts
 * lookups to a private HandlerThread that is started at construction. Local lookups map
 * PhoneLookup rows with getContact, and remote lookups run an Rx request and parse the JSON. The
 * listener gets the first matching contact, or null when nothing matches or a handled step fails.
 * terminate stops the thread.
 */
package com.normevex.connect.helpers

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.TextUtils

import com.google.gson.Gson
import com.normevex.connect.utils.Utils
import com.normevex.connect.utils.VersionUtils
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.ResponseWrapper
import com.normevex.connect.webservices.orchestra.models.Contacts
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

class SearchContactHelper @Inject constructor(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val service: OrchestraNGService,
    private val gson: Gson,
) {

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * The runnables read this when they run, not when they are posted, so a newer search call made
     * before a queued lookup starts changes the term that lookup uses.
     */
    private var searchTerm: String = ""
    /**
     * Called on the handler thread for local results and on the main thread for PBX results, so a
     * listener can be called from either thread.
     */
    var contactResponseListener: ContactResponseListener? = null
    /**
     * Holds only the latest PBX request, because each PBX search replaces it.
     */
    private var disposable: Disposable? = null

    private var searchType: SearchType = SearchType.ALL

    private val projection = arrayOf(phoneLookupID, displayName,
        contactNumber, phoneLabel, phoneType, photoThumb)

    /**
     * A getter with no backing field, so projection can read it during construction. It gives
     * contact_id when VersionUtils reports N or later, and _id otherwise.
     */
    private val phoneLookupID: String
        get() = if (VersionUtils.isAtLeastN()) contactId else id

    /**
     * Runs after handlerThread and handler are set to null above. If it were placed before them,
     * those null initializers would run afterwards and erase the handler.
     */
    init {
        startHandlerThread()
    }

    private fun startHandlerThread() {
        handlerThread = HandlerThread("HandlerThread")
        handlerThread!!.start()
        val looper = handlerThread!!.looper
        handler = Handler(looper)
    }

    fun search(searchTerm: String?, searchType: SearchType = SearchType.ALL) {
        // Null becomes "", and characters up to and including space are cut from both ends. "  123
        // " searches for "123", and a blank term fails canSearch.
        this.searchTerm = searchTerm?.trim { it <= ' ' } ?: ""
        this.searchType = searchType
        when (searchType) {
            // ALL starts with the local search and can fall back to PBX. LOCAL never reaches PBX.
            SearchType.ALL, SearchType.LOCAL -> startLocalSearch()
            SearchType.PBX -> startPbxSearch()
        }
    }

    /**
     * A PBX request in flight is disposed and pending lookups are dropped before the thread's
     * looper quits.
     */
    fun terminate() {
        disposable?.dispose()
        handler!!.removeCallbacks(searchPbxContactsRunnable)
        handler!!.removeCallbacks(searchLocalContactsRunnable)
        // Lookups posted after the looper quits never run, so they report nothing.
        handlerThread!!.quit()
    }

    private fun startPbxSearch() {
        if (canSearch()) {
            handler!!.post(searchPbxContactsRunnable)
        } else {
            returnEmptyResult()
        }
    }

    private fun startLocalSearch() {
        // Without the permission or with an empty term, ALL goes straight to startPbxSearch, where
        // an empty term then gives the null result.
        if (Utils.hasPermission(context, Manifest.permission.READ_CONTACTS) && canSearch()) {
            handler!!.post(searchLocalContactsRunnable)
        } else {
            if (searchType == SearchType.ALL) {
                startPbxSearch()
            } else {
                returnEmptyResult()
            }
        }
    }

    private fun getContact(cursor: Cursor): Contact {
        val contact = Contact()
        val displayNameIndex = cursor.getColumnIndex(displayName)
        if (displayNameIndex != -1) {
            contact.firstName = cursor.getString(displayNameIndex)
        }
        val numberIndex = cursor.getColumnIndex(contactNumber)
        if (numberIndex != -1) {
            val number = cursor.getString(numberIndex)
            if (!contact.isPhoneContained(number)) {
                // Stays 0 when the type column is absent. 0 matches none of the listed kinds, so
                // the number goes to homeNumbers.
                var type = 0
                val typeIndex = cursor.getColumnIndex(phoneType)
                if (typeIndex != -1) {
                    type = cursor.getInt(typeIndex)
                }
                when (type) {
                    // Each list is created on first use. Work kinds go to officeNumbers, mobile,
                    // car and main to mobileNumbers, fax kinds to faxNumbers, and home and all
                    // other kinds to homeNumbers.
                    Phone.TYPE_COMPANY_MAIN, Phone.TYPE_WORK, Phone.TYPE_WORK_MOBILE, Phone.TYPE_WORK_PAGER -> {
                        if (contact.officeNumbers == null) {
                            contact.officeNumbers = arrayListOf()
                        }
                        contact.officeNumbers?.add(number)
                    }
                    Phone.TYPE_HOME -> {
                        if (contact.homeNumbers == null) {
                            contact.homeNumbers = arrayListOf()
                        }
                        contact.homeNumbers?.add(number)
                    }
                    Phone.TYPE_MOBILE, Phone.TYPE_CAR, Phone.TYPE_MAIN -> {
                        if (contact.mobileNumbers == null) {
                            contact.mobileNumbers = arrayListOf()
                        }
                        contact.mobileNumbers?.add(number)
                    }
                    Phone.TYPE_FAX_HOME, Phone.TYPE_FAX_WORK, Phone.TYPE_OTHER_FAX -> {
                        if (contact.faxNumbers == null) {
                            contact.faxNumbers = arrayListOf()
                        }
                        contact.faxNumbers?.add(number)
                    }
                    else -> {
                        if (contact.homeNumbers == null) {
                            contact.homeNumbers = arrayListOf()
                        }
                        contact.homeNumbers?.add(number)
                    }
                }
            }
            // The id and photo are read only when the number column exists.
            val idIndex = cursor.getColumnIndex(phoneLookupID)
            if (idIndex != -1) {
                contact.androidContactID = cursor.getLong(idIndex)
            }

            val photoIndex = cursor.getColumnIndex(photoThumb)
            if (photoIndex != -1) {
                contact.localPhotoUri = cursor.getString(photoIndex)
            }
        }
        return contact
    }

    private fun canSearch(): Boolean {
        return !TextUtils.isEmpty(searchTerm)
    }

    /**
     * Runs on the handler thread. It filters PhoneLookup by the encoded term and stops at the
     * first row whose Contact passes checkContact.
     */
    private val searchLocalContactsRunnable = Runnable {
        val uri =
            Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(searchTerm))

        var found = false
        val cursor =
            contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            // On an empty cursor isAfterLast is then true, so the loop never runs and found stays
            // false.
            cursor.moveToFirst()
            while (!found && !cursor.isAfterLast) {
                val contact = getContact(cursor)
                if (checkContact(contact)) {
                    found = true
                    contactResponseListener?.onSearchContactResult(contact)
                }
                cursor.moveToNext()
            }
            cursor.close()
        }

        // Only ALL mode falls back to PBX. That posts another runnable to this same thread, and it
        // runs after this one returns.
        if (!found) {
            if (searchType == SearchType.ALL) {
                startPbxSearch()
            } else {
                returnEmptyResult()
            }
        }
    }

    private val searchPbxContactsRunnable = Runnable {
        // The request runs on the io scheduler, and its callbacks arrive on the main thread.
        disposable = service.doGetContacts(1, 0, 40, filter = getSearchFilter(searchTerm))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseWrapper<ResponseBody>(null) {

                override fun onError(e: Throwable) {
                    returnEmptyResult()
                }

                override fun onResponse(json: String) {
                    val retrofitResponse =
                        gson.fromJson(json, Contacts.Response::class.java)
                    // An empty data list ends with the null result before any match is attempted.
                    if (retrofitResponse.data.isEmpty() || retrofitResponse.data.size <= 0) {
                        returnEmptyResult()
                    } else {
                        try {
                            // first throws NoSuchElementException when no entry contains the term,
                            // and the catch turns that into the null result.
                            val contact = retrofitResponse.data.first {
                                checkContact(it)
                            }
                            contactResponseListener?.onSearchContactResult(contact)
                        } catch (e: Exception) {
                            returnEmptyResult()
                        }
                    }
                }

                override fun onFailure(response: com.normevex.connect.webservices.orchestra.models.Error.Response) {
                    returnEmptyResult()
                }
            })
    }

    private fun returnEmptyResult() {
        contactResponseListener?.onSearchContactResult(null)
    }

    /**
     * For "123" this builds "((mobile=123 or facsimileTelephoneNumber=123 or telephoneNumber=123
     * or homePhone=123))", with doubled parentheses because the template has its own. Null, empty
     * or "*" give "sn=*".
     */
    private fun getSearchFilter(searchFor: String?): String {
        val editTextFilter = StringBuilder("")
        if (searchFor != null && searchFor.isNotEmpty() && searchFor != "*") {
            editTextFilter.append("(")
            editTextFilter.append(filterTemplate.replace(filterSearchPattern, searchFor))
            editTextFilter.append(")")
        } else {
            editTextFilter.append("sn=*")
        }
        return editTextFilter.toString()
    }

    private fun checkContact(contact: Contact?): Boolean {
        // For a null contact the ?. call yields null, and == true makes that false. A blank term
        // never matches.
        return searchTerm.isNotBlank() && contact?.isPhoneContained(searchTerm) == true
    }

    interface ContactResponseListener {
        fun onSearchContactResult(contact: Contact?)
    }

    enum class SearchType(val type: String) {
        ALL("all"), LOCAL("local"), PBX("pbx")
    }

    companion object {
        // Column names used for the phone lookup projection
        private const val contactId = "contact_id"
        private const val id = "_id"
        private const val displayName = "display_name"
        private const val contactNumber = "number"
        private const val phoneLabel = "label"
        private const val phoneType = "type"
        private const val photoThumb = "photo_thumb_uri"

        private const val filterTemplate =
            "(mobile=[SRC] or facsimileTelephoneNumber=[SRC] or telephoneNumber=[SRC] or homePhone=[SRC])"
        private const val filterSearchPattern = "[SRC]"
    }
}
