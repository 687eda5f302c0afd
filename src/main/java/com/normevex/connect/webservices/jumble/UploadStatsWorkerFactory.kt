/*
 * Supplies UploadStatsWorker with the Gson and JumbleService injected once into this factory,
 * since the worker needs them as constructor arguments.
 */
package com.normevex.connect.webservices.jumble

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.normevex.connect.di.modules.ChildWorkerFactory
import javax.inject.Inject

/**
 * Builds UploadStatsWorker with its dependencies; ExtendedWorkerFactory finds it by the worker's
 * class.
 */
class UploadStatsWorkerFactory @Inject constructor(
    private val gson: Gson,
    private val service: JumbleService
) : ChildWorkerFactory {

    /**
     * Each create builds a new worker but passes it the same two injected objects.
     */
    override fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker =
        UploadStatsWorker(context, workerParameters, gson, service)
}
