/*
 * Builds a fresh RecentCallsDataSource each time paging asks for one, such as after the previous
 * source is invalidated. It publishes each new source through mutableLiveData so observers can
 * follow the current source's state and exception data.
 */
package com.normevex.connect.fragments.recentcalls

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.google.gson.Gson
import com.normevex.connect.webservices.orchestra.OrchestraNGService
import com.normevex.connect.webservices.orchestra.models.RecentCalls

class RecentCallsDataFactory(private val context: Context,
                             private val contentResolver: ContentResolver,
                             private val gson: Gson,
                             private val service: OrchestraNGService) : DataSource.Factory<Int, RecentCalls.Call>() {
    /**
     * Always holds the most recently created source.
     */
    val mutableLiveData = MutableLiveData<RecentCallsDataSource>()

    override fun create(): DataSource<Int, RecentCalls.Call> {
        val recentCallsDataSource = RecentCallsDataSource(context, contentResolver, gson, service)

        // postValue lets create run off the main thread; observers get the value later on the main
        // thread.
        mutableLiveData.postValue(recentCallsDataSource)

        return recentCallsDataSource
    }
}
