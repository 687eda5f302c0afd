/*
 * Creates a new LocalContactsDataSource whenever the paging library asks for one, such as after an
 * invalidation, and publishes it so observers can follow the current source's state.
 */
package com.normevex.connect.mainfragments.contacts.local

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.normevex.connect.helpers.PreferenceHelper
import com.normevex.connect.webservices.orchestra.models.Contacts.Contact

class LocalContactsDataFactory(private val contentResolver: ContentResolver,
                               private val context: Context,
                               private val preferenceHelper: PreferenceHelper) : DataSource.Factory<Int, Contact>() {

    val mutableLiveData: MutableLiveData<LocalContactsDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Contact> {
        val localContactsDataSource = LocalContactsDataSource(contentResolver, context, preferenceHelper)
        // postValue allows this call from any thread, but the main thread applies the value later,
        // so mutableLiveData.value can briefly still hold the previous source.
        mutableLiveData.postValue(localContactsDataSource)
        return localContactsDataSource
    }
}
