/*
 * Builds a new PbxContactsDataSource each time paging asks for one, at first and after every
 * invalidation, and publishes it in mutableLiveData for the view model.
 */
package com.normevex.connect.mainfragments.contacts.pbx

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.Contacts

class PbxContactsDataFactory (val service: OrchestraNGService,
                              val gson: Gson): DataSource.Factory<Int, Contacts.Contact>() {

    val mutableLiveData = MutableLiveData<PbxContactsDataSource>()

    override fun create(): DataSource<Int, Contacts.Contact> {
        val searchDataSource = PbxContactsDataSource(service, gson)
        // postValue delivers the source later on the main thread, not before create returns.
        mutableLiveData.postValue(searchDataSource)
        return searchDataSource
    }

}
