package com.normevex.connect.mainfragments.faxes

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.Faxes

/**
 * A simple data source factory which also provides a way to observe the last created data source.
 * This allows us to channel its network request status etc back to the UI.
 */
class FaxesDataFactory(private val service: OrchestraNGService, private val gson: Gson) : DataSource.Factory<Int, Faxes.Fax>() {
    /**
     * Holds the most recent source so the UI can read its state and errors. Paging creates a new
     * source on every invalidation.
     */
    val mutableLiveData = MutableLiveData<FaxesDataSource>()
    override fun create(): DataSource<Int, Faxes.Fax> {
        val source = FaxesDataSource(service, gson)
        // postValue because create() may be called off the main thread.
        mutableLiveData.postValue(source)
        return source
    }

}
